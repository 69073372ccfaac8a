package config;

import ra.OnFragmentInteractionListener;

/**
 * Self-typed so register returns the concrete builder, allowing chained calls.
 */
public interface Builder<T extends Builder<T>> {
  <U> T register(Class<U> type, OnFragmentInteractionListener<? super U> fragment);
}
