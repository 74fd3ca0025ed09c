/*
 * Shows a centred popup that describes another app, with a button that opens its store page
 * through a view intent. The description string resource is rendered as HTML. The popup is
 * focusable and can be dismissed by touching outside it. Each call to createAndDisplay builds and
 * shows a new popup.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class NewGamePopupGenerator {

    private Context context;

    public NewGamePopupGenerator(Context context){
        this.context = context;
    }

    public void createAndDisplay(){
        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // given to the PopupWindow rather than from the layout's root.
        View popupView = layoutInflater.inflate(R.layout.gallery_popup_layout, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);


        TextView desc = popupView.findViewById(R.id.description);
        desc.setText(Html.fromHtml(context.getString(R.string.aboutMySecretGallery)));

        View getIt = popupView.findViewById(R.id.getIt);
        getIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=com.example.otherapp";
                // ACTION_VIEW with a web URI lets the system choose which installed app opens the
                // page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });

        // A background drawable is set because older Android versions ignore setOutsideTouchable
        // without one, and outside touches would then not dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup's own view has no window token yet; the Activity's window manager gives the
        // popup its window's token. It is placed at the screen centre, with no offset.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }
}
