/*
 * Holds one shared Gson TypeToken whose anonymous subclass keeps the ExplicitDiagnostic type
 * available at runtime for deserialization.
 */
package diagnostics;

import com.google.gson.reflect.TypeToken;

public final class DiagnosticTypeTokens {
    private static final TypeToken<ExplicitDiagnostic> typeToken = new TypeToken<ExplicitDiagnostic>() {
    };

    public static final TypeToken<ExplicitDiagnostic> getTypeToken() {
        return typeToken;
    }
}
