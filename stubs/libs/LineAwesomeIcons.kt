/*
 * REPLACEMENT for an unserved library: br.com.devsrsouza.compose.icons "line-awesome" (compose-icons),
 * which no registry here serves. Only what the app names is given: the LineAwesomeIcons object that
 * the icons hang off (compose/icons/lineawesomeicons/_500px.kt, ui/onDemand/FilterBar.kt).
 */
package compose.icons

/** Receiver of the icon extension vals, as in the library. */
object LineAwesomeIcons
