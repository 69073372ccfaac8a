/*
 * Names a fixed set of event identifiers as string constants, and each value spells its own
 * constant name exactly, so the text passed around matches the identifier used in code. None of
 * these strings appears in LocalEvent.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.enums;

/**
 * Interface fields are implicitly public, static and final compile-time constants, so code using
 * them copies the value in when compiled and must be rebuilt if a value changes.
 */
public interface CustomEvent {
    String TEMPLATE                   = "TEMPLATE";
    String DYNAMIC_TEMPLATE           = "DYNAMIC_TEMPLATE";
    String CREATE_ASSET_ALERT         = "CREATE_ASSET_ALERT";
    String CREATE_JOB                 = "CREATE_JOB";
    String LOGOUT                     = "LOGOUT";
    String CREATE_JOB_ALERT           = "CREATE_JOB_ALERT";
    String CREATE_DISTA_ENTITY        = "CREATE_DISTA_ENTITY";
    String CHECKIN                    = "CHECKIN";
    String CHECKOUT                   = "CHECKOUT";
    String POP_UP_MENU                = "POP_UP_MENU";
    String CREATE_SHOP                = "CREATE_SHOP";
    String SEARCH_ENTITY              = "SEARCH_ENTITY";
    String EDIT_SEARCH                = "EDIT_SEARCH";
    String EDIT_JOB_FORM              = "EDIT_JOB_FORM";
    String REFRESH_SCREEN             = "REFRESH_SCREEN";
    String AVAILABLE                  = "AVAILABLE";
    String UNAVAILABLE                = "UNAVAILABLE";
    String APP_TERMS_AND_CONDITIONS   = "APP_TERMS_AND_CONDITIONS";
    String INSERT_CUSTOM_VIEW         = "INSERT_CUSTOM_VIEW";
    String CREATE_WALL                = "CREATE_WALL";
    String AUTO_LOGIN_WITH_IMEI       = "AUTO_LOGIN_WITH_IMEI";
    String REFRESH_QUESTIONS          = "REFRESH_QUESTIONS";

}
