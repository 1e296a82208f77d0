/*
 * Handles clicks on the billing screen's buttons and menu entries, choosing the response from the
 * action number given at construction. Actions 0 to 3 pass a product id to the host fragment's
 * launchBillingFlow, 4 to 6 build and show an information dialog, 7 and 8 open a web page in
 * WebViewActivity, and any other value composes a support email. Every branch works through the
 * BillingInfoFragment held in host, so one listener serves one fragment.
 */
package app.sync;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.AppDialog;
import app.text.DialogTitles;
import app.ui.ColourOptionAction;
import app.utils.CommonUtils;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.webview.WebViewActivity;

/**
 * click handler for the purchase buttons and each menu link
 */
public final class HelpMenuClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    BillingInfoFragment frag = this.host;

    FragmentActivity navHost;
    switch (this.action) {
      // These four product ids must match the ids PurchaseUpdateHandler checks when it labels the
      // tip buttons and detects the pro purchase.
      case 0:
        frag.launchBillingFlow("sit_sync_pro");
        break;
      case 1:
        frag.launchBillingFlow("tip_jar_small");
        break;
      case 2:
        frag.launchBillingFlow("tip_jar_medium");
        break;
      case 3:
        frag.launchBillingFlow("tip_jar_big");
        break;
      case 4:
        navHost = frag.requireActivity();

        // Each dialog is built in the same order: message with title and summary, corner radius, a
        // dismiss-style button, the shared style, then show.
        AppDialog sheetA = new AppDialog(navHost);
        AppDialog.message(sheetA,
            DialogTitles.withTitle(R.string.sit_sync_pro, sheetA, null, 2, R.string.pro_learn_more_summary),
            null, ColourOptionAction.PRO_MESSAGE, 2);
        AppDialog.cornerRadius(sheetA, 8.0f);

        AppDialog.positiveButton(sheetA, R.string.dismiss, null, null, 6);
        CommonUtils.applyStyle(sheetA);
        sheetA.show();
        break;
      case 5:
        navHost = frag.requireActivity();

        AppDialog sheetB = new AppDialog(navHost);
        AppDialog.message(sheetB,
            DialogTitles.withTitle(R.string.tip_jar, sheetB, null, 2, R.string.tip_jar_more_summary),
            null, ColourOptionAction.TIP_JAR_MESSAGE, 2);
        AppDialog.cornerRadius(sheetB, 8.0f);

        AppDialog.positiveButton(sheetB, R.string.dismiss, null, null, 6);
        CommonUtils.applyStyle(sheetB);
        sheetB.show();
        break;
      case 6:
        navHost = frag.requireActivity();

        AppDialog sheetC = new AppDialog(navHost);
        // Unlike the two dialogs above, this one passes no colour option to message.
        AppDialog.message(sheetC,
            DialogTitles.withTitle(R.string.help, sheetC, null, 2, R.string.help_learn_more),
            null, null, 6);
        AppDialog.cornerRadius(sheetC, 8.0f);

        AppDialog.positiveButton(sheetC, R.string.sure, null, null, 6);
        CommonUtils.applyStyle(sheetC);
        sheetC.show();
        break;
      case 7:
        FragmentActivity attached = frag.getActivity();
        // Does nothing when getActivity() is null.
        if (attached != null) {
          navHost = frag.requireActivity();
          Class webActivity = WebViewActivity.class;
          Intent webNav = new Intent(navHost, webActivity);
          
          String webUrl = "https://help.example/#quick-start";
          // The page address travels in the SCREEN_LOAD extra, so this key must stay in step with
          // what WebViewActivity reads.
          webNav.putExtra("SCREEN_LOAD", webUrl);
          frag.startActivity(webNav);
        }
        break;
      case 8:
        FragmentActivity bound = frag.getActivity();
        if (bound != null) {
          navHost = frag.requireActivity();
          Class webActivity = WebViewActivity.class;
          Intent webNav = new Intent(navHost, webActivity);
          
          String webUrl = "https://help.example/Frequently%20Asked%20Questions/";
          webNav.putExtra("SCREEN_LOAD", webUrl);
          frag.startActivity(webNav);
        }
        break;
      // Reached for any action above 8 or below 0; like the web cases, it does nothing while the
      // fragment has no activity.
      default:
        FragmentActivity ref = frag.getActivity();
        if (ref != null) {
          Intent emailIntent = new Intent("android.intent.action.SENDTO");
          // SENDTO with a bare mailto: limits matching apps to email handlers, and the recipients
          // go in the EMAIL extra instead.
          emailIntent.setData(Uri.parse("mailto:"));
          
          String[] emailAddr = BillingInfoFragment.SUPPORT_EMAILS;
          emailIntent.putExtra("android.intent.extra.EMAIL", emailAddr);
          
          // The subject is a fixed prefix, then the versionName resource, then " - Help"; with a
          // versionName of 2.1 it ends in "2.1 - Help".
          String emailTitle = "Sit Sync " + frag.getString(R.string.versionName);
          emailTitle = emailTitle + " - Help";
          emailIntent.putExtra("android.intent.extra.SUBJECT", emailTitle);

          FragmentActivity context = frag.requireActivity();
          PackageManager packMgr = context.getPackageManager();
          // resolveActivity returns null when no installed app accepts the intent, and in that
          // case a dialog explains instead of opening an empty chooser.
          ComponentName targetActivity = emailIntent.resolveActivity(packMgr);

          if (targetActivity != null) {
            String pickerPrompt = "Send email using...";
            Intent pickerIntent = Intent.createChooser(emailIntent, pickerPrompt);
            
            frag.startActivity(pickerIntent);
          } else {
            navHost = frag.requireActivity();

            AppDialog errorDialog = new AppDialog(navHost);
            AppDialog.message(errorDialog,
                DialogTitles.withTitle(R.string.email_title, errorDialog, null, 2, R.string.email_summary),
                null, ColourOptionAction.EMAIL_MESSAGE, 2);
            AppDialog.cornerRadius(errorDialog, 8.0f);

            AppDialog.positiveButton(errorDialog, R.string.dismiss, null, null, 6);
            CommonUtils.applyStyle(errorDialog);
            errorDialog.show();
          }
        }
    }
  }

  /**
   * Selects the branch in onClick and is fixed at construction.
   */
  public final int action;
  public final BillingInfoFragment host;

  public HelpMenuClickListener(BillingInfoFragment host, int num) {
    this.action = num;
    this.host = host;
  }
}
