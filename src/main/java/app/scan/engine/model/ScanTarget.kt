/*
 * Marker type for the optional scanInstalledApps argument; it declares no members.
 */
package app.scan.engine.model

interface ScanTarget
