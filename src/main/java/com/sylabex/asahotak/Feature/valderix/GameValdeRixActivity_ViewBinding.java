package com.sylabex.asahotak.Feature.valderix;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Lib.presentation.custom.LetterBoard;
import com.sylabex.asahotak.Lib.presentation.custom.layout.FlowLayout;

/**
 * Looks up each bound view by id in the source view and assigns it to the matching activity field.
 * A missing id or the wrong view type fails at bind time with the quoted field name.
 */
public class GameValdeRixActivity_ViewBinding implements Unbinder {
  private GameValdeRixActivity target;

  /**
   * Runs from ButterKnife.bind in onCreate, after setContentView, so all these ids must exist in
   * activity_cari_kata.
   */
  public GameValdeRixActivity_ViewBinding(GameValdeRixActivity target, View source) {
    this.target = target;

    target.mLetterBoard = z0.a_2.c(source, R.id.letter_board, "field 'mLetterBoard'", LetterBoard.class);
    target.mFlowLayout = z0.a_2.c(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mLoading = z0.a_2.b(source, R.id.loading, "field 'mLoading'");
    target.mContentLayout = z0.a_2.b(source, R.id.content_layout, "field 'mContentLayout'");
    target.tvHelpCount = z0.a_2.c(source, R.id.tvHelpCount, "field 'tvHelpCount'", TextView.class);
    target.tvTitle = z0.a_2.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
     target.tvLevel = z0.a_2.c(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
  }
}
