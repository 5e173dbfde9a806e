/*
 * Shows a permission request dialog. onCreate sets the layout, fills in the message and buttons,
 * adds one row per distinct permission group, and then sizes the window to the screen. The button
 * text and the group icons are tinted with the light or dark colour according to the current night
 * mode, and -1 means keep the default. The overrides return the negative button as the primary
 * view (or null when there is none), the positive button as the content view, and the raw
 * permission names as the item titles.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.permissionx.guolindev.R

internal class PermissionDialog(
    context: Context,
    private val permissions: List<String>,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String?,
    private val lightColor: Int,
    private val darkColor: Int
) : BaseContentDialog(context, R.style.PermissionXDefaultDialog) {

    /**
     * Adds one row per permission group, not per permission. The HashSet skips groups that are
     * already shown, and a permission whose group lookup returns null gets no row.
     */
    private fun addPermissionItems() {
        val groups = HashSet<String>()
        for (permission in permissions) {
            // On API 30 (R) and API 29 (Q) the group comes from the PermissionGroups maps. Other
            // levels ask the package manager, whose getPermissionInfo throws NameNotFoundException
            // for an unknown permission name.
            val group = when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.R -> {
                    PermissionGroups.getPermissionMapOnR()[permission]
                }
                Build.VERSION_CODES.Q -> {
                    PermissionGroups.getPermissionMapOnQ()[permission]
                }
                else -> {
                    val info = context.packageManager.getPermissionInfo(permission, 0)
                    info.group
                }
            }
            if (group != null && !groups.contains(group)) {
                // The row is inflated against the container so it gets layout params, but it is
                // not attached. It is added only at the end, once its text, icon and tint are set.
                val permissionItem = LayoutInflater.from(context).inflate(
                    R.layout.permissionx_permission_item,
                    findViewById<LinearLayout>(R.id.permissionsLayout),
                    false
                ) as LinearLayout
                permissionItem.findViewById<TextView>(R.id.permissionText).text = context.getString(
                    context.packageManager.getPermissionGroupInfo(group, 0).labelRes
                )
                permissionItem.findViewById<ImageView>(R.id.permissionIcon).setImageResource(
                    context.packageManager.getPermissionGroupInfo(group, 0).icon
                )
                // -1 means no tint colour was given, so the icon keeps its own drawable colours.
                if (isNightMode()) {
                    if (darkColor != -1) {
                        permissionItem.findViewById<ImageView>(R.id.permissionIcon).setColorFilter(
                            darkColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                } else {
                    if (lightColor != -1) {
                        permissionItem.findViewById<ImageView>(R.id.permissionIcon).setColorFilter(
                            lightColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
                findViewById<LinearLayout>(R.id.permissionsLayout).addView(permissionItem)
                groups.add(group)
            }
        }
    }

    private fun setupTexts() {
        findViewById<TextView>(R.id.messageText).text = message
        findViewById<Button>(R.id.positiveBtn).text = positiveText
        // A null negativeText hides the whole negative area. A non-null one shows it with that
        // label.
        if (negativeText != null) {
            findViewById<LinearLayout>(R.id.negativeLayout).visibility = View.VISIBLE
            findViewById<Button>(R.id.negativeBtn).text = negativeText
        } else {
            findViewById<LinearLayout>(R.id.negativeLayout).visibility = View.GONE
        }
        if (isNightMode()) {
            if (darkColor != -1) {
                findViewById<Button>(R.id.positiveBtn).setTextColor(darkColor)
                findViewById<Button>(R.id.negativeBtn).setTextColor(darkColor)
            }
        } else {
            if (lightColor != -1) {
                findViewById<Button>(R.id.positiveBtn).setTextColor(lightColor)
                findViewById<Button>(R.id.negativeBtn).setTextColor(lightColor)
            }
        }
    }

    /**
     * Masks uiMode to its night bits, so the answer follows the current configuration each time it
     * is called.
     */
    private fun isNightMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Portrait screens get 86% of the screen width and landscape screens get 60%. For example, a
     * 1080 px portrait width gives 928 px, and a 2400 px landscape width gives 1440 px, because
     * toInt truncates.
     */
    private fun setDialogWidth() {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        if (screenWidth < screenHeight) {
            window?.let {
                val params = it.attributes
                it.setGravity(Gravity.CENTER)
                params.width = (screenWidth * 0.86).toInt()
                it.attributes = params
            }
        } else {
            window?.let {
                val params = it.attributes
                it.setGravity(Gravity.CENTER)
                params.width = (screenWidth * 0.6).toInt()
                it.attributes = params
            }
        }
    }

    override fun getPrimaryView(): View? {
        if (negativeText != null) {
            return findViewById<Button>(R.id.negativeBtn)
        }
        return null
    }

    override fun getItemTitles(): List<String> {
        return permissions
    }

    override fun getContentView(): View {
        return findViewById<Button>(R.id.positiveBtn)
    }

    /**
     * setContentView must run before the helpers, because each of them finds its views with
     * findViewById in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permissionx_default_dialog_layout)
        setupTexts()
        addPermissionItems()
        setDialogWidth()
    }

}
