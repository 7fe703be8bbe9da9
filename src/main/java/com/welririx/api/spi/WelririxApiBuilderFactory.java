/*
 * Supplies a client builder; each call site infers the type arguments.
 */
package com.welririx.api.spi;

import com.welririx.api.WelririxApi;

public interface WelririxApiBuilderFactory {
  <T extends WelririxApi, B extends WelririxApi.WelririxApiBuilder<T, B>> B getBuilder();
}
