/*
 * Holds the settings of one graph connection as a mutable bean, with a getter and a setter per
 * field. Nothing is checked or defaulted, so every field is null until its setter runs.
 * GraphExample fills in the endpoint, project, graph name, user id and version, then hands the
 * bean to GesGraphFactory.open with AuthenticationMode.NONE. It leaves the sign-in fields unset:
 * user name, password, domain, IAM endpoint, access and secret keys, and region.
 */
package com.huawei.graph.sdk;

/**
 * The settings of a connection to one graph: where the service is, which graph, and how to sign in.
 */
public class GraphInfo {
    private String projectId;

    private String graphName;

    private String userId;

    /**
     * The example passes the value with a leading slash, "/v1.0", and the setter stores it exactly
     * as given.
     */
    private String version;

    private String endPoint;

    private String userName;

    /**
     * The setter stores the String as passed, and the getter returns that same value.
     */
    private String password;

    private String domainName;

    private String iamEndPoint;

    private String accessKey;

    private String secretKey;

    private String regionName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getIamEndPoint() {
        return iamEndPoint;
    }

    public void setIamEndPoint(String iamEndPoint) {
        this.iamEndPoint = iamEndPoint;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
