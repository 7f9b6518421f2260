/*
 * Builds a themed dialog from the dialog_hear layout, showing a title, time, start, destination,
 * cost hint and money text, plus two clickable text buttons. Callers chain Builder setters to
 * store strings and listeners, then call create. create inflates the layout, copies each stored
 * value into its TextView and wires the button clicks. Nothing is read from the Builder after
 * create returns, so later setter calls affect only dialogs created afterwards.
 */
package com.peldavan.freightdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavan.freightdriver.R;

/**
 * Adds no behavior over Dialog; the themed constructor is the one create uses, passing
 * R.style.Dialog.
 */
public class HearDialog extends Dialog {
    public HearDialog(Context context) {
        super(context);
    }

    public HearDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds values between setter calls; each setter returns the same Builder so calls can be
     * chained, and a repeated call keeps only the last value.
     */
    public static class Builder {

        /**
         * Used both to get the layout inflater and to construct the dialog, so it must be able to
         * supply LAYOUT_INFLATER_SERVICE.
         */
        private Context context;
        private String title_tv;
        private String showTime_tv;
        private String start_tv;
        private String destination_tv;
        private String hintCost_tv;
        private String showMoney_tv;

        public Builder(Context context) {
            this.context = context;

        }






        public Builder setTitleTv(String title_tv) {
            this.title_tv = title_tv;
            return this;
        }

        public Builder setShowTimeTv(String showTime_tv) {
            this.showTime_tv = showTime_tv;
            return this;
        }
        public Builder setStartTv(String start_tv) {
            this.start_tv = start_tv;
            return this;
        }
        public Builder setDestinationTv(String destination_tv) {
            this.destination_tv = destination_tv;
            return this;
        }

        public Builder setHintCostTv(String hintCost_tv) {
            this.hintCost_tv = hintCost_tv;
            return this;
        }

        public Builder setShowMoneyTv(String showMoney_tv) {
            this.showMoney_tv = showMoney_tv;
            return this;
        }


        /**
         * Label for the againstOrder_tv view; if it is left null, create hides that view with
         * GONE.
         */
        private String againstOrder_tv;
        private DialogInterface.OnClickListener againstOrderTvListener;

        /**
         * The listener is called with the created dialog and BUTTON_POSITIVE. If the label is set
         * but the listener is null, the text shows but a click does nothing.
         */
        public Builder setPositiveButton(String againstOrder_tv, DialogInterface.OnClickListener listener) {
            this.againstOrder_tv = againstOrder_tv;
            this.againstOrderTvListener = listener;
            return this;
        }

        private String orderMessage_tv;
        private DialogInterface.OnClickListener orderMessageTvListener;

        /**
         * Works like setPositiveButton but for the orderMessage_tv view, reporting
         * BUTTON_NEGATIVE.
         */
        public Builder setNegativeButton(String orderMessage_tv, DialogInterface.OnClickListener listener) {
            this.orderMessage_tv = orderMessage_tv;
            this.orderMessageTvListener = listener;
            return this;
        }




        public HearDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated without a parent, so the LayoutParams passed below give it
            // full width and a height that fits its content.
            final HearDialog dialog = new HearDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_hear, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.title_tv)).setText(title_tv);
            // set the confirm button
            if (againstOrder_tv != null) {
                ((TextView) layout.findViewById(R.id.againstOrder_tv))
                        .setText(againstOrder_tv);
                if (againstOrderTvListener != null) {
                    ((TextView) layout.findViewById(R.id.againstOrder_tv))
                            .setOnClickListener(new View.OnClickListener() {
                                // The click only forwards to the listener, so the dialog stays
                                // open unless the listener dismisses it.
                                public void onClick(View v) {
                                    // dialog is the final local captured by this inner class, so
                                    // the listener receives the same instance that create returns.
                                    againstOrderTvListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.againstOrder_tv).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (orderMessage_tv != null) {
                ((TextView) layout.findViewById(R.id.orderMessage_tv))
                        .setText(orderMessage_tv);
                if (orderMessageTvListener != null) {
                    ((TextView) layout.findViewById(R.id.orderMessage_tv))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    orderMessageTvListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.orderMessage_tv).setVisibility(
                        View.GONE);
            }
            if (orderMessage_tv != null) {
                ((TextView) layout.findViewById(R.id.orderMessage_tv))
                        .setText(orderMessage_tv);
                if (orderMessageTvListener != null) {
                    ((TextView) layout.findViewById(R.id.orderMessage_tv))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    orderMessageTvListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.orderMessage_tv).setVisibility(
                        View.GONE);
            }


            // Each text field falls back to an empty string when its value was never set, which
            // replaces any text the layout itself defines.
            if (title_tv != null) {
                ((TextView) layout.findViewById(R.id.title_tv)).setText(title_tv);

            }else {
                if (title_tv == null) {
                    ((TextView) layout.findViewById(R.id.title_tv)).setText("");

                }
            }
            if (showTime_tv != null) {
                ((TextView) layout.findViewById(R.id.showTime_tv)).setText(showTime_tv);

            }else {
                if (showTime_tv == null) {
                    ((TextView) layout.findViewById(R.id.showTime_tv)).setText("");

                }
            }
            if (start_tv != null) {
                ((TextView) layout.findViewById(R.id.start_tv)).setText(start_tv);

            }else {
                if (start_tv == null) {
                    ((TextView) layout.findViewById(R.id.start_tv)).setText("");

                }
            }
            if (destination_tv != null) {
                ((TextView) layout.findViewById(R.id.destination_tv)).setText(destination_tv);

            }else {
                if (destination_tv == null) {
                    ((TextView) layout.findViewById(R.id.destination_tv)).setText("");

                }
            }
            if (hintCost_tv != null) {
                ((TextView) layout.findViewById(R.id.hintCost_tv)).setText(hintCost_tv);

            }else {
                if (hintCost_tv == null) {
                    ((TextView) layout.findViewById(R.id.hintCost_tv)).setText("");

                }
            }
            if (showMoney_tv != null) {
                ((TextView) layout.findViewById(R.id.showMoney_tv)).setText(showMoney_tv);

            }else {
                if (showMoney_tv == null) {
                    ((TextView) layout.findViewById(R.id.showMoney_tv)).setText("");

                }
            }
            // Installs the inflated view as the window content once all text and listeners are
            // bound; the caller still has to show the returned dialog.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
