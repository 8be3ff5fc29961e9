/*
 * Contract for selectable design parts. Edits move from pnlConfigSuper into a kept copy through
 * applyIndividualConfigKeepFromPanel, are shown again through setIndividualConfigKeepToPanel, and
 * are discarded by escapeIndividualConfigToKeep or committed by applyIndividualConfigFromKeep.
 */
package igo;

public abstract class ConfigComponent {

	public abstract String getCaption();
	
	public abstract boolean isIndividualConfigPanelAvailable();
	public abstract IndividualConfigPanel createIndividualConfigPanel();
	/**
	 * 設定ダイアログに設定値を反映させます。
	 */
	public abstract void setIndividualConfigKeepToPanel();
	/**
	 * 設定の変更を保存します。
	 * 設定ダイアログで選択された設定値を仮の場所に保存します。
	 * この設定値はapplyIndividualConfigFromKeep()を明示的に
	 * 呼ばない限り反映されません。
	 */
	public abstract void applyIndividualConfigKeepFromPanel();
	/**
	 * 設定の変更をキャンセルします。
	 * 一時的に変更していた値を元に戻します。
	 */
	public abstract void escapeIndividualConfigToKeep();
	/**
	 * 設定の変更を実際に反映させます。
	 * 一時的に変更していた値をオブジェクトに反映させます。
	 */
	public abstract void applyIndividualConfigFromKeep();

	/**
	 * DlgIndividualConfig embeds this panel and sizes itself from it, so it must exist and be
	 * sized before a detail dialog opens.
	 */
	protected IndividualConfigPanel pnlConfigSuper;
}
