package ch999.app.UI.View

import androidx.appcompat.app.AppCompatActivity

/** The app-shell screen kept open when the login screen takes over (see LoginRedirect). */
class ExtrasActivity : AppCompatActivity()
