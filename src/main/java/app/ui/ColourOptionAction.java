/*
 * Eleven shared one-argument function instances, indexed 0 to 10, each of which takes a
 * MessageBuilder, applies MessageBuilder.applyStyle to it and returns Unit. ColourPickedAction and
 * PurchaseDialogTask pass these instances to DialogBuilder.setMessage as message configurers. The
 * index only picks a switch branch, and every branch in both configure and invoke runs the same
 * code, so all instances behave alike.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.message.MessageBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ColourOptionAction extends Lambda implements Function1 {
    public static final ColourOptionAction ONBOARDING_MESSAGE;
    public static final ColourOptionAction ABOUT_MESSAGE;
    public static final ColourOptionAction PRESET_SUMMARY_MESSAGE;
    public static final ColourOptionAction PRESET_EXISTS_MESSAGE;
    public static final ColourOptionAction PRO_MESSAGE;
    public static final ColourOptionAction TIP_JAR_MESSAGE;
    public static final ColourOptionAction EMAIL_MESSAGE;
    /**
     * Passed by PurchaseDialogTask when it shows the pro purchase dialog.
     */
    public static final ColourOptionAction PRO_PURCHASE_MESSAGE;
    /**
     * Passed by ColourPickedAction for the dialog shown when a colour needs pro.
     */
    public static final ColourOptionAction REQUIRES_PRO_MESSAGE;
    public static final ColourOptionAction REVOKE_PERMISSION_MESSAGE;
    public static final ColourOptionAction MESSAGE_10;

    /**
     * Picks the switch branch in configure and invoke; index 10 and any value outside 0 to 9 go to
     * the default branches.
     */
    public final int index;

    /**
     * Throws through Intrinsics when message is null, before any styling; otherwise it delegates
     * to the static applyStyle.
     */
    public final void configure(MessageBuilder message) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
            // Reached by MESSAGE_10 and by any instance built with an index outside 0 to 9.
            default:
                Intrinsics.checkNotNullParameter(message, "$this$message");
                MessageBuilder.applyStyle(message);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        switch (index) {
            case 0:
                configure((MessageBuilder) obj);
                return result;
            case 1:
                configure((MessageBuilder) obj);
                return result;
            case 2:
                configure((MessageBuilder) obj);
                return result;
            case 3:
                configure((MessageBuilder) obj);
                return result;
            case 4:
                configure((MessageBuilder) obj);
                return result;
            case 5:
                configure((MessageBuilder) obj);
                return result;
            case 6:
                configure((MessageBuilder) obj);
                return result;
            case 7:
                configure((MessageBuilder) obj);
                return result;
            case 8:
                configure((MessageBuilder) obj);
                return result;
            case 9:
                configure((MessageBuilder) obj);
                return result;
            default:
                configure((MessageBuilder) obj);
                return result;
        }
    }

    static {
        // Instances are built once at class load, with indices in declaration order; the public
        // constructor allows other indices, which fall to the default branches.
        ONBOARDING_MESSAGE = new ColourOptionAction(0);
        ABOUT_MESSAGE = new ColourOptionAction(1);
        PRESET_SUMMARY_MESSAGE = new ColourOptionAction(2);
        PRESET_EXISTS_MESSAGE = new ColourOptionAction(3);
        PRO_MESSAGE = new ColourOptionAction(4);
        TIP_JAR_MESSAGE = new ColourOptionAction(5);
        EMAIL_MESSAGE = new ColourOptionAction(6);
        PRO_PURCHASE_MESSAGE = new ColourOptionAction(7);
        REQUIRES_PRO_MESSAGE = new ColourOptionAction(8);
        REVOKE_PERMISSION_MESSAGE = new ColourOptionAction(9);
        MESSAGE_10 = new ColourOptionAction(10);
    }

    public ColourOptionAction(int i) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.index = i;
    }
}
