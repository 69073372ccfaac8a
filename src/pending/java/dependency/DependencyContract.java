package dependency;

import listener.BaseJobListener;

/**
 * Marker type with no members of its own; everything comes from BaseJobListener.
 */
public interface DependencyContract extends BaseJobListener
{
  
}
