/*
 * Components that also satisfy Contract and expose the Route leading to them.
 */
package app.nav;

import base.Contract;
import core.Component;
import core.Route;

public interface ScreenProvider
        extends Component, Contract {

    Route route();
}
