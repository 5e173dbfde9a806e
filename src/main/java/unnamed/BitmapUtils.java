/*
 * Static helpers for drawing bitmaps and drawables into a rectangle on a Canvas, for compositing
 * and rounding bitmaps, and for decoding image files at reduced size and turning them upright.
 * drawDrawableWithMode picks a drawing routine by the MODE constants: tile, stretch or fit.
 * decodeFileOriented reads the EXIF rotation, then calls decodeSampledBitmap and rotateBitmap in
 * that order. getFilePath and getDocumentPath turn a content or document Uri into a path, either
 * by parsing the Uri or by querying one column through getDataColumn. Routines that translate or
 * scale the caller's canvas wrap that work in save and restore.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils
{

	/**
	 * Tiling repeats the bitmap through a shader only when it fits the target rectangle, otherwise
	 * it falls back to stretching.
	 */
	public static final int MODE_TILE = 0;

	public static final int MODE_STRETCH = 1;
	
	public static final int MODE_CENTER = 2;

	/**
	 * Queries the uri with a one-column projection named by a decoded string and returns that
	 * column from the first row. It returns null when the query gives no cursor or no rows. The
	 * finally block closes the cursor even when getColumnIndexOrThrow throws
	 * IllegalArgumentException.
	 */
	public static String getDataColumn(Context context , Uri uri , String selection ,
										String[] selectionArgs)
	{
		Cursor cursor = null;
		final String column = StringDecoder.decode("");
		final String[] projection = {
				column
		};

		try
		{
			cursor = context.getContentResolver()
							.query(uri , projection , selection , selectionArgs , null);
			if (cursor != null && cursor.moveToFirst())
			{
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * setTranslate replaces the matrix and preScale is applied before it, so scaling happens in
	 * source units and the translation comes after. The 1.01 factor makes the result 1% larger,
	 * e.g. resW 100 and a rect 200 wide give an x scale of 2.02.
	 */
	public static void fitMatrixToRect(Matrix mat , int resW , int resH , int left , int top ,
									   int right , int bottom)
	{
		mat.setTranslate(left , top);
		mat.preScale((float)(1.01 * (right - left) / resW) , (float)(1.01 * (bottom - top) / resH));
	}

	/**
	 * A bitmap that fits in both dimensions is centred at its own size. A larger bitmap is scaled
	 * down uniformly until it fits, then centred.
	 */
	public static void drawBitmapFit(Canvas canvas , Bitmap bitmap , int x , int y , int right ,
									 int bottom , Paint paint)
	{
		int bmpW = bitmap.getWidth();
		int bmpH = bitmap.getHeight();
		int dstW = right - x;
		int dstH = bottom - y;
		canvas.save();
		int xPos;
		int yPos;
		if (bmpW <= dstW && bmpH <= dstH)
		{
			xPos = x + (dstW - bmpW) / 2;
			yPos = y + (dstH - bmpH) / 2;
			canvas.translate(xPos , yPos);
		}
		else if (dstW * bmpH > dstH * bmpW)
		{
			float scale = (float)dstH / (float)bmpH;
			xPos = x + (dstW - (int)(bmpW * scale)) / 2;
			yPos = y + (dstH - (int)(bmpH * scale)) / 2;
			canvas.translate(xPos , yPos);
			canvas.scale(scale , scale);
		}
		else
		{
			float scale = (float)dstW / (float)bmpW;
			xPos = x + (dstW - (int)(bmpW * scale)) / 2;
			yPos = y + (dstH - (int)(bmpH * scale)) / 2;
			canvas.translate(xPos , yPos);
			canvas.scale(scale , scale);
		}
		canvas.drawBitmap(bitmap , 0 , 0 , paint);
		canvas.restore();
	}

	/**
	 * The bottom drawable fills a new bitmap at its intrinsic size, so it needs a positive
	 * intrinsic width and height or createBitmap throws. The top drawable is drawn at its own
	 * intrinsic size from the top-left corner and is cut off at the bottom's bounds.
	 */
	public static Drawable combineDrawables(Context context , Drawable bottom , Drawable top)
	{
		int height = bottom.getIntrinsicHeight();
		int width = bottom.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int hTop = top.getIntrinsicHeight();
		int wTop = top.getIntrinsicWidth();
		bottom.setBounds(0 , 0 , width , height);
		bottom.draw(canvas);
		top.setBounds(0 , 0 , wTop , hTop);
		top.draw(canvas);
		// setTargetDensity makes the result scale for the current screen density instead of the
		// default density.
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTargetDensity(context.getResources().getDisplayMetrics());
		return bd;
	}

	/**
	 * Unlike drawBitmapFit, this always scales, up or down, so the bitmap covers the whole
	 * rectangle. The clip trims the overflow. A null bitmap draws nothing.
	 */
	public static void drawBitmapCenterCrop(Canvas canvas , Bitmap bitmap , int x , int y ,
											int right , int bottom , Paint paint)
	{
		if (bitmap == null)
			return;
		int bmpW = bitmap.getWidth();
		int bmpH = bitmap.getHeight();
		int dstW = right - x;
		int dstH = bottom - y;
		canvas.save();
		canvas.clipRect(x , y , right , bottom);

		int xPos;
		int yPos;

		// True when the bitmap is relatively wider than the destination, so matching heights
		// leaves the sides to crop. For example, dst 100x100 and bmp 400x200 give 20000 < 40000,
		// so the scale is 0.5, the drawn size is 200x100, and xPos = x-50 hides 50 px on each
		// side.
		if (dstW * bmpH < dstH * bmpW)
		{
			float scale = (float)dstH / (float)bmpH;
			xPos = x + (dstW - (int)(bmpW * scale)) / 2;
			yPos = y + (dstH - (int)(bmpH * scale)) / 2;
			canvas.translate(xPos , yPos);
			canvas.scale(scale , scale);
		}
		else
		{
			float scale = (float)dstW / (float)bmpW;
			xPos = x + (dstW - (int)(bmpW * scale)) / 2;
			yPos = y + (dstH - (int)(bmpH * scale)) / 2;
			canvas.translate(xPos , yPos);
			canvas.scale(scale , scale);
		}
		canvas.drawBitmap(bitmap , 0 , 0 , paint);
		canvas.restore();
	}

	/**
	 * Same as combineDrawables, except the top drawable sits in the top-right corner, inset 5dp
	 * from the right and top edges.
	 */
	public static Drawable overlayDrawableCorner(Context context , Drawable bottom ,
												 Drawable top)
	{
		int height = bottom.getIntrinsicHeight();
		int width = bottom.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int hTop = top.getIntrinsicHeight();
		int wTop = top.getIntrinsicWidth();
		bottom.setBounds(0 , 0 , width , height);
		bottom.draw(canvas);
		canvas.save();
		canvas.translate(width - wTop - DensityUtils.dpToPx(5.0F) , DensityUtils.dpToPx(5.0F));
		top.setBounds(0 , 0 , wTop , hTop);
		top.draw(canvas);
		canvas.restore();
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTargetDensity(context.getResources().getDisplayMetrics());
		return bd;
	}

	/**
	 * A BitmapDrawable whose bitmap is null or recycled draws nothing, and so does an unknown mode
	 * value. A NinePatchDrawable is stretched to the bounds whatever the mode. Other drawable
	 * types are ignored.
	 */
	public static void drawDrawableWithMode(Canvas canvas , Drawable img , int mode , int startX ,
											int startY , int endX , int endY , Paint paint)
	{
		if (img instanceof BitmapDrawable)
		{
			Bitmap bitmap = ((BitmapDrawable)img).getBitmap();
			if (bitmap == null || bitmap.isRecycled())
			{
				return;
			}

			switch (mode)
			{
				case MODE_TILE:
					drawBitmapTiled(canvas , bitmap , startX , startY , endX , endY , paint);
					break;

				case MODE_STRETCH:
					drawBitmapStretch(canvas , bitmap , startX , startY , endX , endY , paint);
					break;

				case MODE_CENTER:
					drawBitmapFit(canvas , bitmap , startX , startY , endX , endY , paint);
					break;
			}

		}
		else if (img instanceof NinePatchDrawable)
		{
			NinePatchDrawable npd = (NinePatchDrawable)img;
			npd.setBounds(startX , startY , endX , endY);
			npd.draw(canvas);
		}
	}

	/**
	 * The x and y scales are independent, so the bitmap fills the rectangle exactly and its aspect
	 * ratio may change. For example, a 50x100 bitmap in a 200x200 area gives xScale 4 and yScale
	 * 2.
	 */
	public static void drawBitmapStretch(Canvas canvas , Bitmap bitmap , int startX , int startY ,
										 int endX , int endY , Paint paint)
	{
		float xScale = (float)(endX - startX) / bitmap.getWidth();
		float yScale = (float)(endY - startY) / bitmap.getHeight();
		canvas.save();
		canvas.translate(startX , startY);
		canvas.scale(xScale , yScale);
		canvas.drawBitmap(bitmap , 0 , 0 , paint);
		canvas.restore();
	}

	/**
	 * Tiling is used only when the bitmap fits within the destination in both width and height;
	 * otherwise this falls back to drawBitmapStretch. The shader's tiles start at the canvas
	 * origin, so the translate lines the first tile up with startX, startY.
	 */
	public static void drawBitmapTiled(Canvas canvas , Bitmap bitmap , int startX , int startY ,
									   int endX , int endY , Paint paint)
	{
		int bmpW = bitmap.getWidth();
		int dstW = endX - startX;
		if (bmpW <= dstW)
		{
			int bmpH = bitmap.getHeight();
			int dstH = endY - startY;
			if (bmpH <= dstH)
			{
				Rect r = new Rect(0 , 0 , dstW , dstH);
				BitmapShader bitmapShader = new BitmapShader(bitmap ,
														Shader.TileMode.REPEAT ,
														Shader.TileMode.REPEAT);
				// The paint's previous shader is restored afterward, so the caller's Paint comes
				// back unchanged.
				Shader old = paint.getShader();
				paint.setShader(bitmapShader);
				canvas.save();
				canvas.translate(startX , startY);
				canvas.drawRect(r , paint);
				paint.setShader(old);
				canvas.restore();
				return;
			}
		}
		drawBitmapStretch(canvas , bitmap , startX , startY , endX , endY , paint);
	}

	/**
	 * From KitKat on, all work goes to getDocumentPath. Before that, a uri whose string, after its
	 * first ten characters, starts with a decoded prefix yields null. Any other uri is resolved by
	 * reading one decoded column from the first row.
	 */
	public static String getFilePath(Context context , Uri uri)
	{
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat)
			return getDocumentPath(context , uri);

		String[] proj = {
			StringDecoder.decode("")
		};
		String result = null;
		if (uri != null)
		{
			String uriStr = uri.toString();
			if (uriStr.substring(10 , uriStr.length())
					  .startsWith(StringDecoder.decode("")))
			{
				return null;
			}
		}
		// If the query gives no cursor, the result stays null. A non-null cursor is closed once
		// the value has been read.
		Cursor cursor = context.getContentResolver().query(uri , proj , null , null , null);
		if (cursor != null)
		{
			cursor.moveToFirst();

			int column_index = cursor.getColumnIndex(proj[0]);
			result = cursor.getString(column_index);

			cursor.close();
		}
		return result;
	}

	/**
	 * Document URIs are classified by authority. For external-storage documents, the id is split
	 * on a decoded separator; when the first part matches a decoded type, the path is the external
	 * storage directory plus the second part. For content-id documents, the id is parsed as a
	 * long, so a non-numeric id throws NumberFormatException. For media documents, the first part
	 * of the id chooses the images, video or audio table, and the second part is the query
	 * argument. Non-document URIs are handled by scheme, and any other case returns null.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getDocumentPath(final Context context , final Uri uri)
	{

		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context , uri))
		{
			if (isExternalStorageDocument(uri))
			{
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];

				if (StringDecoder.decode("").equalsIgnoreCase(type))
				{
					return Environment.getExternalStorageDirectory() +
							StringDecoder.decode("") + split[1];
				}
			}
			else if (isContentIdDocument(uri))
			{

				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris
						.withAppendedId(Uri.parse(StringDecoder.decode("")) ,
										Long.valueOf(id));

				return getDataColumn(context , contentUri , null , null);
			}
			else if (isMediaDocument(uri))
			{
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];

				// contentUri stays null when the type matches none of the three decoded media
				// types.
				Uri contentUri = null;
				if (StringDecoder.decode("").equals(type))
				{
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				else if (StringDecoder.decode("").equals(type))
				{
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				else if (StringDecoder.decode("").equals(type))
				{
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode("");
				final String[] selectionArgs = new String[] {
					split[1]
				};

				return getDataColumn(context , contentUri , selection , selectionArgs);
			}
		}
		else if (StringDecoder.decode("")
					.equalsIgnoreCase(
							uri.getScheme()))
		{

			// For uris with this authority, the last path segment is returned as the path with no
			// query.
			if (isLastSegmentPathUri(uri))
				return uri.getLastPathSegment();

			return getDataColumn(context , uri , null , null);
		}
		else if (StringDecoder.decode("")
				.equalsIgnoreCase(
						uri.getScheme()))
		{
			return uri.getPath();
		}

		return null;
	}

	/**
	 * An opaque rounded rectangle is painted as a mask, then SRC_IN keeps the bitmap's pixels only
	 * where the mask has alpha. Only the mask colour's full alpha affects the result. pixels is
	 * the corner radius on both axes, and a null bitmap returns null.
	 */
	public static Bitmap getRoundedBitmap(Bitmap bitmap , float pixels)
	{
		if (bitmap == null)
			return null;
		Bitmap output = Bitmap
				.createBitmap(bitmap.getWidth() , bitmap.getHeight() , Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0 , 0 , bitmap.getWidth() , bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clearing to fully transparent keeps the cut-away corners empty in the result.
		canvas.drawARGB(0 , 0 , 0 , 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF , pixels , pixels , paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap , rect , rect , paint);

		return output;
	}

	public static boolean isContentIdDocument(Uri uri)
	{
		return StringDecoder.decode("").equals(uri
				.getAuthority());
	}

	/**
	 * Produces a bitmap exactly width x height. The source rectangle is centre-cropped to the
	 * target's aspect ratio and then drawn through a rounded mask. For example, a 400x200 source
	 * into 100x100 gives scale 0.5, dw = (400-200)/2 = 100 and dh = 0, so src is (100,0,300,200).
	 */
	public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap , float radius , int width ,
												 int height)
	{
		if (bitmap == null)
			return bitmap;
		final Rect src;
		final int sourceH = bitmap.getHeight();
		final int sourceW = bitmap.getWidth();
		final int targetW = width;
		final int targetH = height;

		src = new Rect(0 , 0 , sourceW , sourceH);

		if (sourceW != width || sourceH != height)
		{
			float scale = (float)targetH / sourceH;
			// This takes the larger of the height-based and width-based scales, so the scaled
			// source covers the target in both dimensions.
			if ((scale * sourceW) < targetW)
			{
				scale = (float)targetW / sourceW;
			}
			if ((scale * sourceW - targetW) > 0 || (scale * sourceH - targetH) > 0)
			{
				int dw = 0;
				if ((sourceW - targetW / scale) > 0)
					dw = (int)(sourceW - targetW / scale) / 2;

				int dh = 0;
				if ((sourceH - targetH / scale) > 0)
					dh = (int)(sourceH - targetH / scale) / 2;

				src.set(dw , dh , sourceW - dw , sourceH - dh);
			}
		}

		Bitmap output = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0 , 0 , output.getWidth() , output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0 , 0 , 0 , 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF , radius , radius , paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap , src , rect , paint);

		return output;
	}

	public static boolean isExternalStorageDocument(Uri uri)
	{
		return StringDecoder.decode("")
									.equals(uri.getAuthority());
	}

	public static boolean isLastSegmentPathUri(Uri uri)
	{
		return StringDecoder.decode("").equals(uri
				.getAuthority());
	}

	/**
	 * Turns the EXIF orientation tag, whose name is decoded, into 90, 180 or 270 degrees. Any
	 * other orientation value, or an IOException while reading, gives 0. Every call logs the
	 * result at error level.
	 */
	public static int getExifRotation(String fileName)
	{
		int rotate = 0;

		try
		{
			ExifInterface exif = new ExifInterface(fileName);
			int orientation = exif.getAttributeInt(StringDecoder.decode("") , ExifInterface.ORIENTATION_NORMAL);
			switch (orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		Log.e(StringDecoder.decode("") , StringDecoder.decode("") + rotate);
		return rotate;
	}

	public static boolean isMediaDocument(Uri uri)
	{
		return StringDecoder.decode("")
									.equals(uri.getAuthority());
	}

	/**
	 * The rotation is read from the file before decoding. Any exception thrown while decoding or
	 * rotating is printed and turns into a null result.
	 */
	public static Bitmap decodeFileOriented(String photoPath , final int WIDTH , final int HEIGHT)
	{
		Bitmap bitmap = null;
		try
		{
			final int rotation = getExifRotation(photoPath);
			bitmap = decodeSampledBitmap(photoPath , WIDTH , HEIGHT);
			if (rotation != 0)
			{
				bitmap = rotateBitmap(rotation , bitmap);
			}
			return bitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * createBitmap with a matrix sizes the result to the rotated bounds, so width and height swap
	 * for 90 and 270. The final true turns on filtering. The source bitmap is left as it is.
	 */
	public static Bitmap rotateBitmap(int rotate , Bitmap bitmap)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		return Bitmap.createBitmap(bitmap , 0 , 0 , bitmap.getWidth() , bitmap.getHeight() , matrix ,
								   true);
	}

	/**
	 * The first pass sets inJustDecodeBounds, so it reads only the dimensions. The second pass
	 * decodes with a power-of-two inSampleSize that keeps both sides at least the requested size.
	 * For example, 4000x3000 asked at 1000x1000 stops at scale 2, because 3000/2/2 = 750 < 1000,
	 * giving about 2000x1500. A missing file returns null.
	 */
	public static Bitmap decodeSampledBitmap(String photoPath , int width , int height)
	{
		try
		{
			File imgFile = new File(photoPath);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(imgFile) , null , options);
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			int scale = 1;
			while (imageWidth / scale / 2 >= width && imageHeight / scale / 2 >= height)
			{
				scale *= 2;
			}

			BitmapFactory.Options option = new BitmapFactory.Options();

			option.inSampleSize = scale;

			return BitmapFactory.decodeStream(new FileInputStream(imgFile) , null , option);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Returns the same instance when it is null or already the wanted size. Otherwise it scales
	 * uniformly to cover the target, then centre-crops. For example, 400x200 to 100x100 scales by
	 * 0.5 to 200x100, then dw = 50 and dh = 0.
	 */
	public static Bitmap scaleAndCropBitmap(Bitmap sourceBitmap , int wantW , int wantH)
	{
		if (sourceBitmap == null)
			return sourceBitmap;
		final int sourceW = sourceBitmap.getWidth();
		final int sourceH = sourceBitmap.getHeight();
		final int targetW = wantW;
		final int targetH = wantH;

		if (sourceW == wantW && sourceH == wantH)
			return sourceBitmap;

		Matrix matrix = new Matrix();

		float scale = (float)targetH / sourceH;
		if ((scale * sourceW) < targetW)
		{
			scale = (float)targetW / sourceW;
		}
		matrix.postScale(scale , scale);

		int dw = 0;
		float deltaW = scale * sourceW - targetW;
		if (deltaW > 0)
		{
			dw = (int)deltaW / 2;
		}
		// When the scaled image is no larger than the target in either dimension, it is returned
		// without cropping.
		if (deltaW <= 0 && (scale * sourceH - targetH) <= 0)
		{
			return Bitmap.createBitmap(sourceBitmap , 0 , 0 , sourceW , sourceH , matrix , true);
		}
		int dh = 0;
		float deltaH = scale * sourceH - targetH;
		if (deltaH > 0)
		{
			dh = (int)deltaH / 2;
		}
		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap , 0 , 0 , sourceW , sourceH , matrix , true);
		return Bitmap.createBitmap(resultBitmap , dw , dh , targetW , targetH);
	}

}
