package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for comScore Analytics (com.comscore:android-analytics, not served). Nothing is sent:
 * the configuration (publishers and persistent labels) and the start and foreground state are kept
 * in memory.
 */
public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;
    private static boolean inForeground;

    private Analytics() {}

    public static Configuration getConfiguration() { return configuration; }

    /**
     * Only sets a flag and ignores the context; the real start begins measurement.
     */
    public static void start(Context context) { started = true; }

    public static boolean isStarted() { return started; }

    public static void notifyEnterForeground() { inForeground = true; }

    public static void notifyExitForeground() { inForeground = false; }

    public static boolean isInForeground() { return inForeground; }

    public static final class Configuration {
        private final List<PublisherConfiguration> clients = new ArrayList<>();
        private final Map<String, String> persistentLabels = new LinkedHashMap<>();

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
            persistentLabels.putAll(client.getPersistentLabels());
        }

        public void addPersistentLabels(Map<String, String> labels) { persistentLabels.putAll(labels); }

        public Map<String, String> getPersistentLabels() { return persistentLabels; }

        public List<PublisherConfiguration> getClients() { return clients; }

        /**
         * Empty here; the real call turns on implementation validation mode.
         */
        public void enableImplementationValidationMode() {}
    }
}
