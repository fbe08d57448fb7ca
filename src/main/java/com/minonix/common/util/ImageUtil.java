/*
 * Resolves image paths from Intents, and shrinks and rotates images before writing them as PNG.
 * compressImage reads the bounds with decodeBounds, picks a power-of-two sample size and decodes.
 * It then hands the bitmap to compressAndSave, which applies the EXIF rotation in rotateBitmap,
 * writes through saveBitmap, and recycles the result.
 */
package com.minonix.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil
{
  private static final String TAG = ImageUtil.class.getSimpleName();

  /**
   * Decodes the file if no bitmap is given, then reads its EXIF orientation. For 90, 180 or 270
   * degrees it returns a rotated copy whose longer side is at most 1000 pixels, and it recycles
   * the input. Any other orientation returns the input unchanged and unscaled.
   */
  public static Bitmap rotateBitmap(String srcFilePath, Bitmap originBmp)
          throws IOException {
    float degree = 0.0F;
    ExifInterface exifInterface = new ExifInterface(srcFilePath);
    int width;
    int height;
    if (originBmp == null) {
      originBmp = BitmapFactory.decodeFile(srcFilePath);
    }

    width = originBmp.getWidth();
    height = originBmp.getHeight();
    // 旋转90/270度时宽高互换
    boolean makeWidthEqualHeight = false;
    Log.i(TAG, "rotateBitMap ,srcFilePath = " + srcFilePath + ",oldWidth = " + width + ",oldHeight = " + height);
    if (exifInterface != null) {
      switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          Log.i(TAG, "rotateBitMap,degree = 90F");
          degree = 90F;
          makeWidthEqualHeight = true;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          Log.i(TAG, "rotateBitMap,degree = 180F");
          degree = 180F;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          Log.i(TAG, "rotateBitMap,degree = 270F");
          degree = 270F;
          makeWidthEqualHeight = true;
          break;
        default:
          Log.i(TAG, "rotateBitMap,degree = default,return bitmap");
          return originBmp;
      }
    }

    // 长边最多缩放到1000像素，短边按比例缩放
    int scaleWidth = 1000;
    int scaleHeight = 1000;
    if (width > height) {
      scaleWidth = width > scaleWidth ? scaleWidth : width;
      scaleHeight = (int) (1.0F * scaleWidth / width * height);
    } else {
      scaleHeight = height > scaleHeight ? scaleHeight : height;
      scaleWidth = (int) (1.0F * scaleHeight / height * width);
    }

    Matrix matrix = new Matrix();
    matrix.setRotate(degree);
    Bitmap rotatedBmp = Bitmap.createBitmap(originBmp, 0, 0, width, height, matrix, true);
    Bitmap scaledBmp;
    // A 90 or 270 degree turn swaps the axes, so width and height are passed in swapped order, and
    // the 4000x3000 example becomes 750x1000.
    if (makeWidthEqualHeight) {
      scaledBmp = Bitmap.createScaledBitmap(rotatedBmp, scaleHeight, scaleWidth, true);
    } else {
      scaledBmp = Bitmap.createScaledBitmap(rotatedBmp, scaleWidth, scaleHeight, true);
    }

    if (originBmp != scaledBmp) {
      originBmp.recycle();
      originBmp = scaledBmp;
    }

    return originBmp;
  }

  /**
   * With justDecodeBounds true, only outWidth and outHeight are filled and no pixels are
   * allocated.
   */
  private static BitmapFactory.Options decodeBounds(File srcFile, boolean justDecodeBounds) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = justDecodeBounds;
    BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
    return options;
  }


  /**
   * For ACTION_SEND, the path comes from the EXTRA_STREAM URI, and only the content and file
   * schemes are handled. Otherwise it comes from the Intent's data URI. Returns null for a null
   * Intent or any URI it cannot resolve.
   */
  public static String getPathFromIntent(Context context, Intent data) {

    if (data != null) {
      if (Intent.ACTION_SEND.equals(data.getAction())
              && data.hasExtra(Intent.EXTRA_STREAM)) {
        Uri stream = data.getParcelableExtra(Intent.EXTRA_STREAM);

        if (stream != null) {
          if (ContentResolver.SCHEME_CONTENT.equals(stream.getScheme())) {
            return getPathFromUri(context, stream);
          } else if (ContentResolver.SCHEME_FILE.equals(stream.getScheme())) {
            return stream.getPath();
          } else {
            return null;
          }
        } else {
          return null;
        }
      } else {
        return getPathFromUri(context, data.getData());
      }
    }
    return null;
  }

  private static String getPathFromUri(Context context, Uri uri) {
    String path = null;
    if (uri != null) {
      if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
        // Takes the DATA column of the first row. The cursor is closed in finally even if the
        // column lookup throws.
        Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
        try {
          if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
        path = uri.getPath();
      }
    }
    return path;
  }

  /**
   * Returns false for a null file, a null or recycled bitmap, or an IOException, and otherwise
   * returns the result of compress. Missing parent directories and the file are created first, and
   * an existing file is overwritten.
   */
  public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat compressFormat, int quality, File saveFile) {
    if (saveFile == null || bmp == null || bmp.isRecycled()) {
      return false;
    }
    boolean result = false;
    FileOutputStream out = null;
    try {
      if (!saveFile.exists()) {
        String pathStr = saveFile.getCanonicalPath();
        // The parent is found by cutting the canonical path at its last separator, so /a/b/c.png
        // gives /a/b.
        if (pathStr.lastIndexOf(File.separator) >= 0) {
          pathStr = pathStr.substring(0, pathStr.lastIndexOf(File.separator));
          File dir = new File(pathStr);
          if (!dir.exists()) {
            dir.mkdirs();
          }
        }
        saveFile.createNewFile();
      }
      if (saveFile.exists()) {
        out = new FileOutputStream(saveFile);
        result = bmp.compress(compressFormat, quality, out);
        out.flush();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Because Throwable is caught, any rotation failure, out-of-memory included, falls back to
   * saving bmp as given. With bmp null, nothing is saved and false is returned. PNG is lossless,
   * so quality 100 does not affect size.
   */
  private static boolean compressAndSave(File srcFile, Bitmap bmp, File destFile) {
    Bitmap retBmp = bmp;
    try {
      retBmp = ImageUtil.rotateBitmap(srcFile.getAbsolutePath(), bmp);
    } catch (Throwable e) {
      e.printStackTrace();
      Log.i(TAG, "" + e.getMessage());
    }
    
    boolean result;
    if (retBmp == null) {
      result = false;
    } else {
      result = saveBitmap(retBmp, Bitmap.CompressFormat.PNG, 100, destFile);
      retBmp.recycle();
    }
    return result;
  }

  public static boolean compressImage(File srcFile, File destFile, boolean isHighTv) {
    if (srcFile == null || !srcFile.exists() || destFile == null) {
      Log.i(TAG, "srcFile = " + srcFile + ",destFile = " + destFile + ",!srcFile.exists() = " + (srcFile == null || !srcFile.exists()));
      Log.i(TAG, "compressImage file is null or src file not exist,fail..");
      return false;
    }

    final long srcFileSize = srcFile.length();
    Log.i(TAG, "compressImage createNewFileAndParentDir srcFile size=" + srcFileSize / 1024 + "kb"
            + ",destFile path = " + destFile.getAbsolutePath());
    BitmapFactory.Options options = ImageUtil.decodeBounds(srcFile, true);
    int width = options.outWidth;
    int height = options.outHeight;

    // Targets are 800x720 when isHighTv is set, else 480x800. The longer side is checked against
    // targetHeight and the shorter against targetWidth.
    int targetWidth = isHighTv ? 800 : 480;
    int targetHeight = isHighTv ? 720 : 800;
    Log.i(TAG, "image height = " + height + ",width = " + width + ",targetWidth=" + targetWidth + ",targetHeight=" + targetHeight);
    // Images with either side under its target skip subsampling and are decoded at full size
    // inside rotateBitmap.
    boolean noCompress = Math.max(width, height) < targetHeight || Math.min(width, height) < targetWidth;
    Log.i(TAG, "noCompress = " + noCompress);
    if (noCompress) {
      return compressAndSave(srcFile, null, destFile);
    }

    int scale = 1;
    // Doubles the sample size while either halved side still reaches its target. For 3000x4000
    // with targets 480x800, 4000/2 and then 2000/2 pass, then 1000/2 and 750/2 both fall short, so
    // scale is 4 and the decode is about 750x1000.
    while (Math.max(width, height) / 2 >= Math.max(targetWidth, targetHeight) || Math.min(width, height) / 2 >= Math.min(targetWidth, targetHeight)) {
      scale *= 2;
      width /= 2;
      height /= 2;
    }
    Log.i(TAG, "scale = " + scale);

    if (scale == 1) {
      return compressAndSave(srcFile, null, destFile);
    }

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = false;
    opts.inSampleSize = scale; //缩放为原来1/scale
    Bitmap srcBmp = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), opts);
    Log.i(TAG, "decode bmp = " + srcBmp);

    if (srcBmp != null) {
      return compressAndSave(srcFile, srcBmp, destFile);
    } else {
      return false;
    }
  }
}
