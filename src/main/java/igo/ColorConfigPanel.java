package igo;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Settings page with one colour field, written as "#RRGGBB".
 * 色を "#RRGGBB" で一つだけ設定する固有設定パネル
 */
public class ColorConfigPanel extends IndividualConfigPanel {

	JLabel lblColor = new JLabel();
	JTextField txtColor = new JTextField();

	public ColorConfigPanel(ConfigComponent configComponent) {
		super(configComponent);
		try {
			jbInit();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception {
		this.setLayout(null);
		// DlgIndividualConfig lays the panel out at this size and puts its buttons below it.
		this.setSize(300, 50);
		lblColor.setText("色(#RRGGBB)");
		lblColor.setBounds(new Rectangle(10, 15, 90, 20));
		txtColor.setBounds(new Rectangle(105, 15, 100, 20));
		this.add(lblColor);
		this.add(txtColor);
	}

	/**
	 * 色をパネルに表示します。
	 */
	public void setColor(Color color) {
		txtColor.setText(toColorString(color));
	}

	/**
	 * パネルの色を返します。読めない値ならcolorDefaultを返します。
	 */
	public Color getColor(Color colorDefault) {
		return readColor(txtColor.getText(), colorDefault);
	}

	/**
	 * "#RRGGBB"表現の色文字列からColorを返します。読めない値(nullも)ならcolorDefaultを返します。
	 */
	public static Color readColor(String rgb, Color colorDefault) {
		try {
			Color color = VisualManager.getColor(rgb);
			// A null from getColor also falls back to colorDefault. So callers only ever get
			// colorDefault for null, empty or malformed text.
			return color != null ? color : colorDefault;
		} catch (NumberFormatException ex) {
			return colorDefault;
		}
	}

	/**
	 * Colorを"#RRGGBB"表現の色文字列にします。
	 */
	public static String toColorString(Color color) {
		// The OR with 0x1000000 forces seven hex digits, so substring(1) keeps leading zeros, and
		// the mask drops alpha. For example, 0x0A0B0C becomes "10a0b0c", then "0a0b0c", then
		// "#0A0B0C".
		return "#" + Integer.toHexString(0x1000000 | (color.getRGB() & 0xFFFFFF)).substring(1).toUpperCase();
	}
}
