// Stand-in for the rating dialog library (it is not served here): a small working dialog with a
// title, a description, stars with a note for the chosen count, a comment field and two buttons,
// which reports to the activity, a RatingDialogListener, that created it.
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    private final AlertDialog dialog;
    private final LinearLayout contenido;
    private final int windowAnimation;

    private AppRatingDialog(final Activity activity, final Builder b) {
        windowAnimation = b.windowAnimation;
        contenido = new LinearLayout(activity);
        contenido.setOrientation(LinearLayout.VERTICAL);
        int margen = (int) (16 * activity.getResources().getDisplayMetrics().density);
        contenido.setPadding(margen, margen, margen, 0);

        TextView titulo = texto(activity, b.title, b.titleTextColor);
        titulo.setTextSize(20);
        TextView descripcion = texto(activity, b.description, b.descriptionTextColor);
        final TextView nota = texto(activity, "", b.noteDescriptionTextColor);

        final RatingBar estrellas = new RatingBar(activity);
        estrellas.setNumStars(5);
        estrellas.setStepSize(1);
        if (b.starColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            estrellas.setProgressTintList(ColorStateList.valueOf(color(activity, b.starColor)));
        estrellas.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int n = (int) rating;
                nota.setText(b.noteDescriptions != null && n >= 1 && n <= b.noteDescriptions.size()
                        ? b.noteDescriptions.get(n - 1) : "");
            }
        });
        estrellas.setRating(b.defaultRating);

        final EditText comentario = new EditText(activity);
        comentario.setHint(b.hint);
        if (b.hintTextColor != 0)
            comentario.setHintTextColor(color(activity, b.hintTextColor));
        if (b.commentTextColor != 0)
            comentario.setTextColor(color(activity, b.commentTextColor));

        LinearLayout.LayoutParams ajustado = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contenido.addView(titulo);
        contenido.addView(descripcion);
        contenido.addView(estrellas, ajustado);
        contenido.addView(nota);
        contenido.addView(comentario);

        final RatingDialogListener listener = (RatingDialogListener) activity;
        // Only positive and negative buttons are made here, so onNeutralButtonClicked is never
        // called in this stub, while the library also offers a neutral button when neutral text is
        // set on its builder.
        dialog = new AlertDialog.Builder(activity)
                .setView(contenido)
                .setPositiveButton(b.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPositiveButtonClicked((int) estrellas.getRating(),
                                comentario.getText().toString());
                    }
                })
                .setNegativeButton(b.negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .create();
        dialog.setCancelable(b.cancelable);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    private static TextView texto(Activity activity, String s, int colorRes) {
        TextView t = new TextView(activity);
        t.setText(s);
        if (colorRes != 0)
            t.setTextColor(color(activity, colorRes));
        return t;
    }

    private static int color(Activity activity, int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    public void show() {
        dialog.show();
        if (windowAnimation != 0)
            contenido.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), windowAnimation));
    }

    public static class Builder {
        private int starColor;
        private int titleTextColor;
        private int noteDescriptionTextColor;
        private int hintTextColor;
        private int descriptionTextColor;
        private int commentTextColor;
        private int windowAnimation;
        private String positiveButtonText;
        private String negativeButtonText;
        private List<String> noteDescriptions;
        private int defaultRating;
        private String title;
        private String description;
        private String hint;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setStarColor(int colorRes) {
            starColor = colorRes;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int colorRes) {
            noteDescriptionTextColor = colorRes;
            return this;
        }

        public Builder setHintTextColor(int colorRes) {
            hintTextColor = colorRes;
            return this;
        }

        public Builder setDescriptionTextColor(int colorRes) {
            descriptionTextColor = colorRes;
            return this;
        }

        public Builder setCommentTextColor(int colorRes) {
            commentTextColor = colorRes;
            return this;
        }

        public Builder setWindowAnimation(int animRes) {
            windowAnimation = animRes;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            noteDescriptions = notes;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
