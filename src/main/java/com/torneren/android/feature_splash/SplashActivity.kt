/*
 * Shows the splash image while SplashViewModel decides where the app goes next, then acts on the
 * event it posts. The view model's timer starts in onStart and is cancelled in onStop, so leaving
 * the screen early stops any navigation and coming back restarts the wait. ShowMain and ShowSunset
 * start the matching destination from AppLauncher and finish this activity. ShowInAppUpdate
 * instead hands the update info, with the launcher registered here, to the update use case and
 * leaves the activity open.
 */
package com.torneren.android.feature_splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.install.model.AppUpdateType
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_splash.ui.compose.SplashScreen
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity: HTVActivity() {

    override val mobileAdhesionAdContainerId: Int?
        get() = null

    override val shouldHaveCCPAButton: Boolean
        get() = false

    override val shouldRegisterToInAppMessages: Boolean
        get() = false

    private val viewModel : SplashViewModel by viewModel()

    private val dependency : Dependency by inject()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {

    }

    override fun onStart() {
        super.onStart()

        viewModel.onSplashShown(currentDate = LocalDateTime.now())
    }

    override fun onStop() {
        viewModel.onSplashGone()

        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looked up by name at run time; getIdentifier returns 0 when no drawable named
        // splash_screen exists.
        val identifier = resources.getIdentifier("splash_screen", "drawable", packageName)

        setContent {
            SplashScreen(
                image = identifier
            )
        }

        doOnChange(viewModel.splashEvents){
            when(it){
                is SplashEvent.ShowMain -> {
                    this.startActivity(AppLauncher.getLaunchDestinationIntent(
                        context = this,
                        appLaunchDestination = AppLaunchDestination.Main(lastDetailsSeen = intent.extras)
                    ))

                    this.finish()
                }
                is SplashEvent.ShowSunset ->{
                    this.startActivity(AppLauncher.getLaunchDestinationIntent(
                        context = this,
                        appLaunchDestination = AppLaunchDestination.Sunset()
                    ))

                    this.finish()
                }
                is SplashEvent.ShowInAppUpdate -> {
                   if (Keys.debugAppUpdateWorkflow.get(this).toBoolean()) {
                        Toast.makeText(
                            this,
                            it.appUpdateInfo.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    dependency.appUpdateUseCases.startAppUpdateFlowForResult.invoke(
                        activity = this,
                        appUpdateInfo = it.appUpdateInfo,
                        appUpdateType = AppUpdateType.IMMEDIATE,
                        intentSenderLauncher = intentSenderLauncher
                    )

                    // Makes this branch's value Unit whatever the update call returns.
                    Unit
                }
            }
        }
    }
}
