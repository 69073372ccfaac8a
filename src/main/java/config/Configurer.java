/*
 * Callback that receives any Builder and registers its encoders on it.
 */
package config;

public interface Configurer {
  void configure(Builder<?> builder);
}
