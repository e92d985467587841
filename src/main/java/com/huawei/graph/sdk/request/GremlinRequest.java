package com.huawei.graph.sdk.request;

/**
 * Body carrying a Gremlin command to run on the service.
 */
public class GremlinRequest extends CommonRequest {
    /**
     * The command text is kept exactly as set; this class adds nothing to it.
     */
    private String command;

    public void setCommand(String command) {
        this.command = command;
    }
}
