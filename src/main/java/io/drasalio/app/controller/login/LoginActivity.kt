/*
 * The login screen host, whose only own setting is the activity_login layout it passes to
 * BaseActivity.
 */
package io.drasalio.app.controller.login

import io.drasalio.app.controller.BaseActivity
import io.drasalio.drasalio2.R

class LoginActivity : BaseActivity() {
  override val layoutRes = R.layout.activity_login
}
