/*
 * Contract for one stored key: check, create, validate, delete and fetch it, each possibly
 * throwing CheckException.
 */
package app.integrity;

import java.security.Key;

public interface SecureKeySession {
    
    boolean exists() throws
            CheckException;


    void generate() throws CheckException;


    boolean isValid() throws CheckException;


    void delete() throws CheckException;


    Key getKey() throws CheckException;
}
