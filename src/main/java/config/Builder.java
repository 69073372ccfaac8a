/*
 * Self-typed builder that binds Firebase ObjectEncoders to classes and returns itself for
 * chaining.
 */
package config;

import com.google.firebase.encoders.ObjectEncoder;

public interface Builder<T extends Builder<T>> {
  <U> T register(Class<U> type, ObjectEncoder<? super U> encoder);
}
