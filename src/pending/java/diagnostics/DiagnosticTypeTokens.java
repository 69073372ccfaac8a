package diagnostics;

import tokens.TypeTokens;

public final class DiagnosticTypeTokens {
    /**
     * Anonymous subclass keeps ExplicitDiagnostic as a generic argument; one instance is shared.
     */
    private static final TypeTokens.TypeToken<ExplicitDiagnostic> typeToken = new TypeTokens.TypeToken<ExplicitDiagnostic>() {
    };

    public static final TypeTokens.TypeToken<ExplicitDiagnostic> getTypeToken() {
        return typeToken;
    }
}
