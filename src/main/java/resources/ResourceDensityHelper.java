/*
 * A thin static wrapper that forwards to Resources.getValueForDensity, filling outValue with the
 * value of the resource id for the given screen density.
 */
package resources;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceDensityHelper {

    public static void getResourceValueForDensity(Resources resources, int id, int density, TypedValue outValue, boolean resolveRefs){
        resources.getValueForDensity(
                id,density,
                outValue, resolveRefs);
    }
}
