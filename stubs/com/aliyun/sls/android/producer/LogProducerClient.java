// Stand-in for the Aliyun SLS log service: accepts logs and drops them, as no service is reached.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private boolean destroyed;

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        if (destroyed || log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public void destroyLogProducer() {
        destroyed = true;
    }
}
