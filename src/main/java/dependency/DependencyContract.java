/*
 * Declares no members; it only extends BaseJobListener.
 */
package dependency;

import mvp.base.BaseJobListener;

public interface DependencyContract extends BaseJobListener
{
  
}
