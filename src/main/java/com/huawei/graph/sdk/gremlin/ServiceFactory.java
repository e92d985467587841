/*
 * Keeps one Service per endpoint string, created on first request and reused afterwards. Each
 * Service loads remote.yaml from the class path and builds a ClientPool for its endpoint. If that
 * fails, the error is only logged and the Service stays unconnected, so submit later throws
 * GremlinServiceException. submit sends a script with bindings to the next pooled client and waits
 * for all results, retrying on other clients when the driver throws a RuntimeException. Choosing a
 * client and submitting are serialized on the Service class lock because the pool's round-robin
 * cursor is shared.
 */
package com.huawei.graph.sdk.gremlin;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.tinkerpop.gremlin.driver.Result;
import org.apache.tinkerpop.gremlin.driver.ResultSet;

/**
 * creating the ServiceFactory .
 */
public final class ServiceFactory {
    private static final Logger logger = Logger.getLogger(ServiceFactory.class);
    /**
     * Resolved as a class path resource through the class loader, not as a file system path.
     */
    private static String configPath = "remote.yaml";
    /**
     * Keyed by the exact endpoint string. Entries are never removed here.
     */
    private static Map<String, Service> store = new HashMap<>();

    /**
     * get gremlin service .
     * @param endpoint skywalker server endpoint.
     * @return gremlin service
     */
    public static Service get(String endpoint) {
        // Holding the lock makes check-and-create atomic, so concurrent callers for the same
        // endpoint share a single Service and pool.
        synchronized (store) {
            Service result = store.get(endpoint);
            if (result == null) {
                result = new Service(endpoint);
                store.put(endpoint, result);
            }
            return result;
        }
    }

    /**
     * gremlin service.
     */
    public static final class Service {
        /**
         * Stays null when the config is missing or pool construction throws; isConnected checks
         * for this.
         */
        private ClientPool clientPool;

        private Service(String endpoint) {
            try {
                ClassLoader configClassLoader = getClass().getClassLoader();
                // The lookup yields null when the resource is absent, which is handled just below.
                InputStream is = Optional.of(configClassLoader)
                        .map(c -> c.getResourceAsStream(ServiceFactory.configPath)).orElse(null);

                if (is == null) {
                    logger.error("cannot find config file: " + ServiceFactory.configPath);
                    return;
                }
                clientPool = new ClientPool(is, endpoint);
            } catch (FileNotFoundException e) {
                logger.error("config file is not found: " + ServiceFactory.configPath);
                logger.error(ExceptionUtils.getStackTrace(e));
            } catch (Exception e) {
                logger.error("gremlin client pool initialization error");
                logger.error(ExceptionUtils.getStackTrace(e));
            }
        }

        /**
         * submit query to gremlin server and get the result.
         * @param gremlinScript query string
         * @return list of result
         * @throws GremlinServiceException exception
         */
        public List<Result> submit(String gremlinScript, Map<String, Object> parameters) throws GremlinServiceException {
            // Fails both for a null pool and for a pool with zero clients.
            if (!isConnected()) {
                throw new GremlinServiceException("ConfigFile " + configPath + " not found");
            }

            logger.debug("submit script to gremlin server: " + gremlinScript);
            List<Result> results = null;

            try {
                results = submitWithBindingAndGetResult(gremlinScript, parameters);
            } catch (InterruptedException e1) {
                logger.error("interrupted from gremlin server error: " + gremlinScript);
                // Only the message is carried into the checked exception.
                throw new GremlinServiceException(e1.getMessage());
            } catch (ExecutionException e1) {
                logger.error("execution from gremlin server error: " + gremlinScript);
                throw new GremlinServiceException(e1.getMessage());
            } catch (RuntimeException x) {
                // A pool of N clients gets up to N-1 further attempts, and each attempt advances
                // the cursor to the next client. With three clients and no other threads, client 0
                // fails first, then clients 1 and 2 are tried. The first success returns; an
                // interrupt or execution failure ends the loop at once.
                for (int i = 0; i < clientPool.size() - 1; i++) {
                    try {
                        results = submitWithBindingAndGetResult(gremlinScript, parameters);
                        return results;
                    } catch (InterruptedException e) {
                        logger.error("interrupted from gremlin server error: " + gremlinScript);
                        throw new GremlinServiceException(e.getMessage());
                    } catch (ExecutionException e) {
                        logger.error("execution from gremlin server error: " + gremlinScript);
                        throw new GremlinServiceException(e.getMessage());
                    } catch (RuntimeException e) {
                        // Reports the port of the client that just failed, provided no other
                        // thread has moved the cursor in the meantime.
                        logger.info("Submit gremlin script to server at port " + clientPool.getClientPort() + " failed, try another port");
                    }
                }

                // Reached when every retry fails, or directly when the pool has a single client.
                // Only the first failure's message is kept.
                throw new RuntimeException(x.getMessage());
            }

            return results;
        }

        /*
         * submit query to gremlin server and get the result.
         * @param gremlinScript query string
         * @return list of result
         * @throws InterruptedException ex1
         * @throws ExecutionException ex2
         */
        private List<Result> submitAndGetResult(String gremlinScript)
                        throws InterruptedException, ExecutionException {
            final ResultSet resultSet;
            // Only client selection and submission are locked; waiting for results happens outside
            // the lock. The lock is on Service.class, so it is shared by every Service, even
            // though each has its own pool.
            synchronized (Service.class) {
                resultSet = clientPool.getClient().submit(gremlinScript);
            }
            CompletableFuture<List<Result>> future = null;
            List<Result> results = null;
            if (resultSet != null) {
                future = resultSet.all();
            }
            if (future != null) {
                // Blocks until the full result set arrives. A server-side failure surfaces here as
                // ExecutionException.
                results = future.get();
            }

            return results;
        }

        private List<Result> submitWithBindingAndGetResult(String gremlinScript, Map<String, Object> parameters)
                        throws InterruptedException, ExecutionException {
            final ResultSet resultSet;
            // Same locking as submitAndGetResult; the bindings are sent along with the script.
            synchronized (Service.class) {
                resultSet = clientPool.getClient().submit(gremlinScript, parameters);
            }
            CompletableFuture<List<Result>> future = null;
            List<Result> results = null;
            if (resultSet != null) {
                future = resultSet.all();
            }
            if (future != null) {
                results = future.get();
            }

            return results;
        }

        /**
         * make sure the client pool already ahve some clients.
         * @return true or false
         */
        public boolean isConnected() {
            return (clientPool != null && clientPool.size() != 0);
        }

        /**
         * close the connection.
         */
        public void close() throws Exception {
            // There is nothing to close when construction left the pool null.
            if (clientPool != null) {
                clientPool.close();
            }
        }
    }
}
