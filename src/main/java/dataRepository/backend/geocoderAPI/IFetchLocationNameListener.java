/*
 * Receives the looked-up Address, which is null whenever the lookup failed.
 */
package dataRepository.backend.geocoderAPI;

import android.location.Address;

public interface IFetchLocationNameListener {
    void onLocationNameFetched(Address address);
}
