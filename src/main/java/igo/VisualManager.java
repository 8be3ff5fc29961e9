/*
 * Keeps named images and a list of running animated effects for the drawing code. Images are
 * loaded from a URL relative to a base or set directly, then fetched by name. doEffectAll draws
 * every effect and drops each one whose doEffect returns false, while removeEffectAll drops
 * effects by exact class. Every access to the effect list is synchronized on the list. Two static
 * helpers turn on antialiasing and parse "#RRGGBB" colours.
 */
package igo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;

/**
 * 描画画像管理
 *
 */
public class VisualManager
{
	// 画像格納用
	private HashMap imageMap = new HashMap();
	// 現在執行中の動画再生格納用
	private ArrayList effectList = new ArrayList();

	// 非暗号化ファイルの画像読み込み
	public void loadImage(String name, URL codeBase, String fileName)
	{
		loadImage(name, codeBase, fileName, false, null);
	}

	// 暗号化ファイルの画像読み込み
	public void loadImage(String name, URL codeBase, String fileName, String strKey)
	{
		loadImage(name, codeBase, fileName, true, strKey);
	}

	/**
	 * 画像読み込み
	 * @param name
	 * @param codeBase		Url
	 * @param fileName		画像ファイル名
	 * @param ciphered		暗号化済み？
	 * @param strKey		暗号化解除キー
	 */
	private void loadImage(String name, URL codeBase, String fileName, boolean ciphered, String strKey)
	{
		BufferedImage image = null;
		String strFileName = fileName;

		try
		{
			if (ciphered)
			{
				// The stored name and key go to Cipher.decrypt, and the returned string is used as
				// the file name.
				strFileName = Cipher.decrypt(fileName, strKey);
			}

			image = ImageIO.read(new URL(codeBase, strFileName));
		}
		catch (Exception ex)
		{
			System.out.println("画像ファイルの読み込みでエラー");
			// The stack trace is printed only for unciphered loads; ciphered failures print just
			// the message.
			if (!ciphered)
			{
				ex.printStackTrace();
			}
			// ダミーの空画像を渡す
			image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_BGR);
		}

		// After an exception, a 10x10 blank image is stored under the name instead.
		imageMap.put(name, image);
	}

	/**
	 * プログラムで生成した画像を設定
	 * @param name	画像名
	 * @param image	画像本体
	 */
	public void setImage(String name, BufferedImage image)
	{
		imageMap.put(name, image);
	}

	/**
	 * 画像取得
	 * @param name
	 * @return
	 */
	public BufferedImage getImage(String name)
	{
		return (BufferedImage)imageMap.get(name);
	}

	/**
	 * 動画再生追加
	 * @param effect
	 */
	public void addEffect(Effection effect)
	{
		synchronized (effectList)
		{
			effectList.add(effect);
		}
	}

	/**
	 * 動画描画　全部まとめて一括実行
	 * @param gGame		画面中央部での描画
	 * @param gEnvironment	画面全体での描画
	 */
	public void doEffectAll(Graphics2D gGame, Graphics2D gEnvironment)
	{
		synchronized (effectList)
		{
			Iterator itrEffect = effectList.iterator();
			while(itrEffect.hasNext())
			{
				Effection effect = (Effection)itrEffect.next();
				boolean isContinue = effect.doEffect(gGame, gEnvironment);
				if (!isContinue)
				{
					// Removal goes through the iterator, as an ArrayList requires while it is
					// being iterated.
					itrEffect.remove();
				}
			}
		}
	}

	/**
	 * 動画削除
	 * 引数の内容と同じクラスの動画をすべて削除する
	 * @param targetClass
	 */
	public void removeEffectAll(Class targetClass)
	{
		synchronized (effectList)
		{
			Iterator itrEffect = effectList.iterator();
			while(itrEffect.hasNext())
			{
				Effection effect = (Effection)itrEffect.next();
				// Exact class match, so instances of subclasses of targetClass are kept.
				if (effect.getClass().equals(targetClass))
				{
					itrEffect.remove();
				}
			}
		}
	}

	/**
	 * アンチエイリアス設定
	 * @param g
	 */
	public static void enableAntialias(Graphics2D g)
	{
		//アンチエイリアス有効化
		//グラフィックス
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						   RenderingHints.VALUE_ANTIALIAS_ON);

	}

	/**
	 * "#FFFFFF"表現の色文字列からColorクラスを返す
	 * 現在6文字のみの指定に対応。それ以外(透明度などの応対)は未対応
	 * @param rgb
	 * @return
	 */
	public static Color getColor(String rgb)
	{
		Color color = null;

		if (rgb != null && rgb.length() == 7 && rgb.charAt(0) == '#')
		{
			// For example "#FF8000" gives 255, 128, 0; a null string, one not 7 characters long or
			// one not starting with '#' yields null, and non-hex digits make parseInt throw
			// NumberFormatException.
			int r = Integer.parseInt(rgb.substring(1,3),16);
			int g = Integer.parseInt(rgb.substring(3,5),16);
			int b = Integer.parseInt(rgb.substring(5,7),16);

			color = new Color(r,g,b);
		}
		return color;
	}
}
