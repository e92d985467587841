/*
 * Builds one TinkerPop Cluster, with one connected Client per port listed in a YAML config, all
 * pointed at the same endpoint host, and hands the clients out in round-robin order. open parses
 * the stream into a map, getConfigurations expands a "ports" list (or a single "port") into one
 * configuration per port, and init opens a cluster and client for each. Clusters and clients are
 * kept in two lists whose indices match. getClient advances the shared clientId cursor, which
 * getClientPort then reads, so getClientPort needs getClient to have been called first.
 */
package com.huawei.graph.sdk.gremlin;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.apache.tinkerpop.gremlin.driver.Client;
import org.apache.tinkerpop.gremlin.driver.Cluster;
import org.apache.tinkerpop.gremlin.util.config.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * 创建一个remote server 的客户端连接池，用于获取数据库增删改查的结果。使用connection池避免在使用多个remoteConnection时，进行逐个open/close连接。
 * 
 *
 */
public class ClientPool {
    private static final Logger logger = Logger.getLogger(ClientPool.class);
    /**
     * Set to the number of configurations by init. It must be non-zero before getClient runs,
     * because it is used as a modulo divisor.
     */
    private int clientNum = 0;
    private List<Cluster> clusters = new ArrayList<>();
    private List<Client> clients = new ArrayList<>();
    /**
     * Starts at -1 so that the first getClient call selects index 0.
     */
    private int clientId = -1;

    /**
     * remote config.
     * @param is data stream from config file
     * @param endpoint endpoint with format as <ip>:<port>
     */
    public ClientPool(InputStream is, String endpoint) throws Exception {
        open(is, endpoint);
    }

    /**
     * get remote client for Gremlin.
     * @param is InputStream for skywalker config file
     * @param endpoint skywalker endpoint
     * @throws Exception exp
     */
    public void open(InputStream is, String endpoint) throws Exception {
        Yaml yaml = new Yaml();
        Map<?, ?> configMap = yaml.loadAs(is, Map.class);
        List<org.apache.commons.configuration.Configuration> configurations = getConfigurations(configMap);
        init(configurations, endpoint);
    }

    /**
     * get a client.
     * @return instance of Client in query result
     */
    public Client getClient() {
        // With clientNum 3, successive calls select 0, 1, 2, 0, and so on. This method has no
        // locking of its own; ServiceFactory calls it under a lock.
        clientId = (clientId + 1) % clientNum;
        int currentId = clientId;
        logger.debug("with client connection to " + clusters.get(currentId).toString());
        return clients.get(currentId);
    }

    /**
     * get the size of the client pool.
     * @return int
     */
    public int size() {
        return clientNum;
    }

    /**
     * get the port of the current client.
     *
     * @return int, port of the current client.
     */
    public int getClientPort() {
        // Uses the index chosen by the latest getClient call. Before any such call the index is
        // still -1, and the list lookup throws.
        return clients.get(clientId).getCluster().getPort();
    }

    /**
     * close.
     */
    public void close() {
        for (Client client : clients) {
            client.close();
        }
        for (Cluster cluster : clusters) {
            cluster.close();
        }
    }

    private void init(List<org.apache.commons.configuration.Configuration> configurations, String endpoint) {
        clientNum = configurations.size();
        logger.info("Initialize gremlin client pool with size of " + clientNum);
        for (Configuration c : configurations) {
            // Replaces any hosts value from the file, so every cluster targets the endpoint given
            // to the constructor.
            c.setProperty("hosts", endpoint);
            Cluster cluster = Cluster.open(c);
            Client client = cluster.connect();
            clusters.add(cluster);
            clients.add(client);
        }
        logger.info("Initialization success!");
    }

    private List<Configuration> getConfigurations(Map<?, ?> configMap) throws Exception {
        Set<?> keySet = configMap.keySet();
        Object ports = null;
        for (Object key : keySet) {
            if (!(key instanceof String)) {
                continue;
            }
            // The loop stops at the first matching key. If both keys are present, the map's
            // iteration order decides which one is used.
            if ("ports".equalsIgnoreCase((String)key)) {
                ports = configMap.get("ports");
                break;
            } else if ("port".equalsIgnoreCase((String)key)) {
                ports = new ArrayList<>();
                ((ArrayList) ports).add(configMap.get("port"));
                break;
            }
        }
        if (ports == null) {
            logger.error("config file does not contains field 'ports'");
            throw new RuntimeException("config file does not contains field 'ports'");
        }
        if (!(ports instanceof List)) {
            logger.error("config file field 'ports' is not a list");
            throw new RuntimeException("config file field 'ports' is not a list");
        }
        // put other field into configurations
        configMap.remove("ports");

        List<Configuration> configList = new ArrayList<>();
        for (Object port : (List<?>) ports) {
            configList.add(getConfigurationForEachServer(configMap, port));
        }
        return configList;
    }

    private org.apache.commons.configuration.Configuration getConfigurationForEachServer(Map configMap, Object port)
                    throws Exception {
        YamlConfiguration conf = new YamlConfiguration();
        // This writes into the shared map, so each call overwrites the previous port. The dump
        // right after it therefore reflects only this server's port.
        configMap.put("port", port);
        conf.load(new StringReader(getConfigurationData(configMap)));
        logger.info(getConfigurationData(configMap));
        return conf;
    }

    /**
     * Serializes the map back to YAML text, which YamlConfiguration can then load.
     */
    private String getConfigurationData(Map<?, ?> configMap) {
        Yaml yaml = new Yaml();
        return yaml.dump(configMap);
    }
}
