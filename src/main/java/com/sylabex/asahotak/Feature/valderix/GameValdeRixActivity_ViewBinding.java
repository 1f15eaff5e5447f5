/*
 * Copies views from the inflated layout into the activity's bound fields by id, and clears them
 * again on unbind. The constructor looks up seven views with ButterKnife's required lookups, which
 * throw if an id is missing or a view has the wrong type. unbind drops the activity reference
 * before nulling the same fields.
 */
package com.sylabex.asahotak.Feature.valderix;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Lib.presentation.custom.LetterBoard;
import com.sylabex.asahotak.Lib.presentation.custom.layout.FlowLayout;

public class GameValdeRixActivity_ViewBinding implements Unbinder {
  private GameValdeRixActivity target;

  public GameValdeRixActivity_ViewBinding(GameValdeRixActivity target, View source) {
    this.target = target;

    target.mLetterBoard = Utils.findRequiredViewAsType(source, R.id.letter_board, "field 'mLetterBoard'", LetterBoard.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.tvHelpCount = Utils.findRequiredViewAsType(source, R.id.tvHelpCount, "field 'tvHelpCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
     target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
  }

  /**
   * After unbind the fields are null, so the activity must not use these views again.
   */
  @Override
  public void unbind() {
    GameValdeRixActivity target = this.target;
    this.target = null;
    target.mLetterBoard = null;
    target.mFlowLayout = null;
    target.mLoading = null;
    target.mContentLayout = null;
    target.tvHelpCount = null;
    target.tvTitle = null;
    target.tvLevel = null;
  }
}
