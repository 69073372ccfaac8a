/*
 * Declares a single callback that receives one string result.
 */
package callbacks;

public interface StringCallback {

    void onResult(String result);

}
