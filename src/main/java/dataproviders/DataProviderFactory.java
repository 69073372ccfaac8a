package dataproviders;

import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;

/**
 * Creates the one-off map data provider named in the map view config. The name is either the full
 * class name or the simple name of a class in the map view providers packages.
 */
public class DataProviderFactory {

    static final String[] PROVIDER_PACKAGES = {
            "ma.dista.activities.poimapsview.providers.",
            "ma.dista.activities.poimapsview.providers.poligonalLine."
    };

    public static IMapViewDataProvider getDataProvider(String dataProviderName) throws ReflectiveOperationException {
        return (IMapViewDataProvider) newProvider(dataProviderName, IMapViewDataProvider.class);
    }

    static Object newProvider(String dataProviderName, Class<?> providerType) throws ReflectiveOperationException {
        if (dataProviderName == null || dataProviderName.trim().isEmpty()) {
            throw new IllegalArgumentException("Map view data provider name is missing");
        }
        String name = dataProviderName.trim();
        Class<?> providerClass = null;
        if (name.contains(".")) {
            providerClass = Class.forName(name);
        } else {
            for (String providerPackage : PROVIDER_PACKAGES) {
                try {
                    providerClass = Class.forName(providerPackage + name);
                    break;
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
        }
        if (providerClass == null || !providerType.isAssignableFrom(providerClass)) {
            throw new ClassNotFoundException("No " + providerType.getSimpleName() + " named " + name);
        }
        return providerClass.getDeclaredConstructor().newInstance();
    }
}
