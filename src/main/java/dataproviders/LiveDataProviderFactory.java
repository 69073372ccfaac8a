package dataproviders;

import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

/**
 * Creates the live map data provider named in the map view config, resolved the same way as in
 * DataProviderFactory.
 */
public class LiveDataProviderFactory {

    public static IMapViewLiveDataProvider getLiveDataProvider(String dataProviderName) throws ReflectiveOperationException {
        return (IMapViewLiveDataProvider) DataProviderFactory.newProvider(dataProviderName, IMapViewLiveDataProvider.class);
    }
}
