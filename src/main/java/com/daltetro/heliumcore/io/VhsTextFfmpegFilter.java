package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.daltetro.heliumcore.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The VHS camera's text, the time (when visible) over the date, in the bottom left corner of
 * photos and videos, in the VHS font.
 */
public class VhsTextFfmpegFilter extends BaseFfmpegFilter {

    static final String FONT_ASSET = "fonts/vhs.ttf";

    /**
     * The text's size and margin, as parts of the picture's height.
     */
    private static final int TEXT_SIZE_DIVISOR = 14;
    private static final int MARGIN_DIVISOR = 20;

    private String time;
    private String date;
    private boolean isTimeVisible;

    public VhsTextFfmpegFilter(Context context) {
        super(context);
    }

    public void setTextLines(String time, String date, boolean isTimeVisible) {
        this.time = time;
        this.date = date;
        this.isTimeVisible = isTimeVisible;
    }

    private List<String> getTextLines() {
        final List<String> lines = new ArrayList<>();
        if (isTimeVisible && time != null) {
            lines.add(time);
        }
        if (date != null) {
            lines.add(date);
        }
        return lines;
    }

    /**
     * Draws the text lines upright, whatever rotation the canvas has.
     */
    public void drawTextLines(Canvas canvas, boolean hq) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_ASSET));
        paint.setTextSize(canvas.getHeight() / (float) TEXT_SIZE_DIVISOR);

        final List<String> lines = getTextLines();
        final float margin = canvas.getHeight() / (float) MARGIN_DIVISOR;
        float y = canvas.getHeight() - margin - paint.getFontSpacing() * (lines.size() - 1);
        canvas.save();
        canvas.setMatrix(null);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += paint.getFontSpacing();
        }
        canvas.restore();
    }

    @Override
    public String getFilterGraph(boolean hq, int firstInputIndex) throws IOException {
        // The text goes through a file, so no character of it needs escaping in the filter
        final File textFile = new File(context.getCacheDir(), "vhs_text.txt");
        OutputStream out = null;
        try {
            out = new FileOutputStream(textFile);
            out.write(TextUtils.join("\n", getTextLines()).getBytes("UTF-8"));
        } finally {
            FileHelper.flushAndCloseSilently(out);
        }
        return "[0:v]drawtext=fontfile=" + copyAsset(FONT_ASSET).getAbsolutePath()
                + ":textfile=" + textFile.getAbsolutePath()
                + ":fontcolor=white:fontsize=h/" + TEXT_SIZE_DIVISOR
                + ":x=h/" + MARGIN_DIVISOR + ":y=h-th-h/" + MARGIN_DIVISOR + "[v]";
    }
}
