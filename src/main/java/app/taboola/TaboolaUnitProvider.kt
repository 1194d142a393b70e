/*
 * Builds a Taboola classic unit for a page id in article mode, with a fixed placement, a fixed
 * layout mode and a fresh UnitCallback. It then sets page-wide extra properties and starts
 * fetching content before returning the unit.
 */
package app.taboola

import app.adprovider.ClassicUnitFactory
import app.ads.AdOptions
import app.core.HostContext
import app.settings.AppSettings
import app.ui.ThemeUtils
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola

class TaboolaUnitProvider(
    val context: HostContext,
    val settings: AppSettings,
    tblOptionsParams: AdOptions
) : ClassicUnitFactory {

    override fun createUnit(pageId: String): TBLClassicUnit {
        val mode = "article"
        val page = Taboola.getClassicPage(pageId, mode)
        val callback = UnitCallback()
        val tblClassicUnit = page.build(
            context,
            "App Below Article Thumbnails",
            "alternating-thumbnails-a",
            2,
            callback
        )
        // Values are strings, so the boolean settings are written as "true" or "false".
        val extraProps = hashMapOf<String, String>()
        extraProps["enableHorizontalScroll"] = "true"
        extraProps["useOnlineTemplate"] = "true"

        // Dark mode follows the app setting, otherwise the system night mode of the unit's context.
        val darkModeEnabled = settings.isDarkTheme() ||
            ThemeUtils.isNightMode(tblClassicUnit.context)
        extraProps["darkMode"] = darkModeEnabled.toString()
        // These are set after build, because the dark-mode check needs the unit's context, and
        // before fetchContent, so the fetch runs with them.
        page.setPageExtraProperties(extraProps)
        tblClassicUnit.fetchContent()
        return tblClassicUnit
    }
}
