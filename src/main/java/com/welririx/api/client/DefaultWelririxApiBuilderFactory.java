/*
 * Hands WelririxApi.builder() a new DefaultWelririxApi.Builder on every call, found through
 * ServiceLoader.
 */
package com.welririx.api.client;

import com.welririx.api.WelririxApi;
import com.welririx.api.spi.WelririxApiBuilderFactory;

/** Registered in META-INF/services, so WelririxApi.builder() finds it. */
public final class DefaultWelririxApiBuilderFactory implements WelririxApiBuilderFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends WelririxApi, B extends WelririxApi.WelririxApiBuilder<T, B>> B getBuilder() {
        // The cast is unchecked: B is whatever type the caller infers.
        return (B) new DefaultWelririxApi.Builder();
    }
}
