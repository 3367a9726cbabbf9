package com.comscore;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for comScore's publisher configuration (com.comscore:android-analytics, not served). */
public final class PublisherConfiguration {
    private final String publisherId;
    private final Map<String, String> persistentLabels;

    private PublisherConfiguration(String publisherId, Map<String, String> persistentLabels) {
        this.publisherId = publisherId;
        this.persistentLabels = persistentLabels;
    }

    public String getPublisherId() { return publisherId; }

    public Map<String, String> getPersistentLabels() { return persistentLabels; }

    public static final class Builder {
        private String publisherId;
        private final Map<String, String> persistentLabels = new LinkedHashMap<>();

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
            return this;
        }

        public PublisherConfiguration build() { return new PublisherConfiguration(publisherId, new LinkedHashMap<>(persistentLabels)); }
    }
}
