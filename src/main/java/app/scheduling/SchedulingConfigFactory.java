/*
 * Builds a SchedulingConfig from a ConfigBuilder created with 10 and a map that gives a
 * PriorityConfig to each of three Priority values. It then checks that every Priority constant has
 * an entry. A new config and a new map are built on each get() call.
 */
package app.scheduling;

import app.inject.ObjectProvider;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jobs.ConfigFlag;
import jobs.PriorityConfig;
import jobs.SchedulingConfig;

import settings.ConfigBuilder;

import transport.Priority;

public final class SchedulingConfigFactory implements ObjectProvider {
    @Override
    public final Object get() {
        ConfigBuilder configBuilder = new ConfigBuilder(10);
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.EMPTY_SET;
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT and HIGHEST both pass 86400000 as the second argument and have no flags. They
        // differ only in the first argument: 30000 for DEFAULT and 1000 for HIGHEST.
        PriorityConfig priorityConfig = new PriorityConfig(30000L, 86400000L, emptySet);
        hashMap.put(Priority.DEFAULT, priorityConfig);
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig priorityConfig2 = new PriorityConfig(1000L, 86400000L, emptySet);
        hashMap.put(Priority.HIGHEST, priorityConfig2);
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigFlag[] flags = {ConfigFlag.DEVICE_IDLE};
        // VERY_LOW passes 86400000 for both arguments and carries the DEVICE_IDLE flag, which is
        // copied into a HashSet and wrapped read-only.
        Set unmodifiableSet = DesugarCollections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
        if (unmodifiableSet == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig priorityConfig3 = new PriorityConfig(86400000L, 86400000L, unmodifiableSet);
        hashMap.put(Priority.VERY_LOW, priorityConfig3);
        // With three keys, this check passes only while Priority has at most three constants.
        // Adding a fourth constant without a map entry makes get() throw IllegalStateException.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulingConfig(configBuilder, hashMap);
    }
}
