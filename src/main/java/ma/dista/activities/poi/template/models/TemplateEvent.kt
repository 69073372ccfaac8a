/*
 * Five template events; rawValue uses camelCase, such as "preSubmit" for PRE_SUBMIT.
 */
package ma.dista.activities.poi.template.models

enum class TemplateEvent(var rawValue: String) {
    ON_CHANGE("onChange"), ON_LOAD("onLoad"), PRE_SUBMIT("preSubmit"), POST_SUBMIT("postSubmit"), ON_DEFOCUS(
        "onDefocus"
    );
}
