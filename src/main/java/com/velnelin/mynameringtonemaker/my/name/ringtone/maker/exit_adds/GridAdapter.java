/*
 * Binds promoted-app entries to grid cells, each with a name and an icon. The deviation value
 * picks a mode. Mode 0 is the exit page, where binding also sets the page colors and icon
 * animation from ExitAddsActivity's static state. Modes 1 and 2 use smaller icons and black text.
 * Icons come either from bundled drawables chosen by position or from each entry's local file
 * path, depending on whether the first entry has a path.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<AdsData> dataArrayList;

    /**
     * Screen metrics are cached once; icon sizes are fractions of the screen width.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Selects the mode in getView. Values other than 0, 1 and 2 get the cell and name but no
     * sizing, icon or description.
     */
    private int deviation;


    public GridAdapter(Context c, ArrayList<AdsData> adsDataArrayList, int theDeviation) {
        context = c;
        dataArrayList = adsDataArrayList;
        deviation = theDeviation;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getCount() {
        return dataArrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View gridview;

        // All three animations are loaded on every call, though only one is applied and only in
        // mode 0.
        Animation rtilt = AnimationUtils.loadAnimation(context, R.anim.rtilt);
        Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce1);
        Animation zoomout = AnimationUtils.loadAnimation(context, R.anim.zoom_out1);

        // Recycled cells are reused as they are. All three branches inflate the same layout, so
        // the mode does not change the cell structure.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (deviation == 0) {
                gridview = inflater.inflate(R.layout.grid_item, parent, false);
            } else if (deviation == 2) {
                gridview = inflater.inflate(R.layout.grid_item, parent, false);

            } else {
                gridview = inflater.inflate(R.layout.grid_item, parent, false);
            }
        } else {
            gridview = convertView;
        }


        final TextView textView = gridview.findViewById(R.id.grid_text);
        final ImageView imageView = gridview.findViewById(R.id.grid_image);
        final RelativeLayout rl = gridview.findViewById(R.id.root);

        textView.setText(dataArrayList.get(position).getAppName());
        textView.setGravity(Gravity.CENTER);

        if (deviation == 0) {
            // Makes the icon a square a quarter of the screen width; a screen 1080 px wide gives
            // 270 px.
            imageView.getLayoutParams().width = (displayMetrics.widthPixels / 4);
            imageView.getLayoutParams().height = (displayMetrics.widthPixels / 4);
            // Checked in this order, the three-step state maps to teal, then pink, then orange.
            // Every bound cell sets the same colors again, on views that ExitAddsActivity must
            // have assigned before this adapter binds.
            if (ExitAddsActivity.back_click == 0) {
                imageView.setAnimation(rtilt);
                ExitAddsActivity.darkbluecolor_1.setBackgroundColor(context.getResources().getColor(R.color.tealcolorprimarydark));
                ExitAddsActivity.darkbluecolor_2.setBackgroundColor(context.getResources().getColor(R.color.tealcolorprimarydark));
                ExitAddsActivity.lightbluecolor.setBackgroundColor(context.getResources().getColor(R.color.tealcolorprimary));
            } else if (ExitAddsActivity.back_second == 1) {
                imageView.setAnimation(bounce);
                ExitAddsActivity.darkbluecolor_1.setBackgroundColor(context.getResources().getColor(R.color.pinkcolorprimarydark));
                ExitAddsActivity.darkbluecolor_2.setBackgroundColor(context.getResources().getColor(R.color.pinkcolorprimarydark));
                ExitAddsActivity.lightbluecolor.setBackgroundColor(context.getResources().getColor(R.color.pinkcolorprimary));
            } else if (ExitAddsActivity.back_third == 1) {
                imageView.setAnimation(zoomout);
                ExitAddsActivity.darkbluecolor_1.setBackgroundColor(context.getResources().getColor(R.color.orangecolorprimarydark));
                ExitAddsActivity.darkbluecolor_2.setBackgroundColor(context.getResources().getColor(R.color.orangecolorprimarydark));
                ExitAddsActivity.lightbluecolor.setBackgroundColor(context.getResources().getColor(R.color.orangecolorprimary));
            }
            // Only the first entry's path decides the icon source for the whole grid. The built-in
            // list has no paths, so it uses drawables for positions 0 to 8. File data uses each
            // entry's own path.
            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                rl.setContentDescription("Exit page Pramotional ads" + position);
                if (position == 0) {
                    imageView.setImageResource(R.drawable.ex2);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.ex1);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.ex3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.ex4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.ex5);
                }else if (position == 5) {
                    imageView.setImageResource(R.drawable.ex6);
                }else if (position == 6) {
                    imageView.setImageResource(R.drawable.ex7);
                }else if (position == 7) {
                    imageView.setImageResource(R.drawable.ex8);
                }else if (position == 8) {
                    imageView.setImageResource(R.drawable.ex9);
                }


            } else {
                try {
                    // The path string is parsed as a Uri. Failures are printed and the cell keeps
                    // whatever image it already had.
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (deviation == 1) {
            // Modes 1 and 2 use a sixth of the screen width, 180 px on a 1080 px screen. Only
            // positions 0 to 5 have bundled drawables.
            imageView.getLayoutParams().width = (displayMetrics.widthPixels / 6);
            imageView.getLayoutParams().height = (displayMetrics.widthPixels / 6);
            textView.setTextColor(Color.BLACK);
            rl.setContentDescription("Start page Pramotional ads" + position);

            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                if (position == 0) {
                    imageView.setImageResource(R.drawable.sta1);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.sta2);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.sta3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.sta4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.sta5);
                }else if (position == 5) {
                    imageView.setImageResource(R.drawable.sta6);
                }

            } else {
                try {
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (deviation == 2) {
            imageView.getLayoutParams().width = (displayMetrics.widthPixels / 6);
            imageView.getLayoutParams().height = (displayMetrics.widthPixels / 6);

            rl.setContentDescription("Share page Pramotional ads");
            textView.setTextColor(Color.BLACK);
            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                if (position == 0) {
                    imageView.setImageResource(R.drawable.la1);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.la2);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.la3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.la4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.la5);
                } else if (position == 5){
                    imageView.setImageResource(R.drawable.la6);
                }
            } else {
                try {
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return gridview;
    }



}
