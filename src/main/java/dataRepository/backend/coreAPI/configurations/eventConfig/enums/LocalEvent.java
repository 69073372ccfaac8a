/*
 * Holds a second set of event identifiers as string constants, each value equal to its constant's
 * name. No value here repeats one from CustomEvent, so a string from either set shows which set it
 * belongs to.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.enums;

/**
 * As in CustomEvent, these are implicit public static final constants inlined into callers, so
 * adding or renaming one means rebuilding all code that refers to it.
 */
public interface LocalEvent {
    String SAML_LOGIN               = "SAML_LOGIN";
    String SOCIAL_MEDIA_LOGIN       = "SOCIAL_MEDIA_LOGIN";
    String AADHAR_OTP_AUTH          = "AADHAR_OTP_AUTH";
    String AADHAR_AUTH              = "AADHAR_AUTH";
    String CALL_MASKING             = "CALL_MASKING";
    String FRAGMENT                 = "FRAGMENT";
    String VIEW                     = "VIEW";
    String ADD_CONTACT              = "ADD_CONTACT";
    String ACTIVITY                 = "ACTIVITY";
    String BROWSER                  = "BROWSER";
    String CALL_DIALER              = "CALL_DIALER";
    String API_REQUEST              = "API_REQUEST";
    String OTP_AUTH                 = "OTP_AUTH";
    String COMPOSE_EMAIL            = "COMPOSE_EMAIL";
    String MAP_NAVIGATION_ADDRESS   = "MAP_NAVIGATION_ADDRESS";
    String GET_OUTSTANDING          = "GET_OUTSTANDING";
    String VIEW_TEMPLATE            = "VIEW_TEMPLATE";
    String EDIT_TEMPLATE            = "EDIT_TEMPLATE";
    String CREATE_TEMPLATE          = "CREATE_TEMPLATE";
    String REASSIGN                 = "REASSIGN";
    String MAP_NAVIGATION           = "MAP_NAVIGATION";
    String SHARE                    = "SHARE";
    String CALL                     = "CALL";
    String CALL_CLAIM_HANDLER_ACKO_API = "CALL_CLAIM_HANDLER_ACKO_API";
}
