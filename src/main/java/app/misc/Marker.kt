/*
 * Empty internal class with no members, visible only inside this module.
 */
package app.misc

internal class Marker
