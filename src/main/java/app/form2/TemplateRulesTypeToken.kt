/*
 * Subclass of Gson's TypeToken that captures TemplateRules as a deserialization type.
 */
package app.form2

import com.google.gson.reflect.TypeToken
import ma.dista.activities.poi.template.models.TemplateRules

internal class TemplateRulesTypeToken : TypeToken<TemplateRules>()
