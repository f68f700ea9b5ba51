/*
 * Fixed set of device kinds, each with the lowercase label that is reported for it.
 */
package analytics

/** The device kinds, by the label the device_form_factor user property sends. */
enum class FormFactor(val label: String) {
    TV("tv"),
    TABLET("tablet"),
    PHONE("phone"),
    OTHER("other"),
}
