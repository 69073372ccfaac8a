/*
 * Declares no keys or methods, so implementing it adds nothing to a type's contract.
 */
package dataRepository.preferences;

public interface IFilterPref {


}
