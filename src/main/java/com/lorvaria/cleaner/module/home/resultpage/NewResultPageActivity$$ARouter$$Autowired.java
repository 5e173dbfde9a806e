/*
 * Copies the extras of the launching Intent into NewResultPageActivity's fields, and keeps each
 * field's current value when its key is absent.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterFacade;

public class NewResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterFacade.getInstance().getService(SerializationService.class);
    // The cast expects the router to pass a NewResultPageActivity; any other target throws
    // ClassCastException.
    NewResultPageActivity substitute = (NewResultPageActivity)target;
    // Int and boolean extras are read with the field's current value as the default, so a missing
    // key leaves the field unchanged.
    substitute.resultType = substitute.getIntent().getIntExtra("KEY_RESULT_TYPE", substitute.resultType);
    // String extras go through getExtras(), which can be null when the Intent has no extras at
    // all. In that case the field keeps its value and getString is not called on null.
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString("key_tip", substitute.resultTip);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("key_title", substitute.title);
    substitute.resultDesc = substitute.getIntent().getExtras() == null ? substitute.resultDesc : substitute.getIntent().getExtras().getString("key_result_desc", substitute.resultDesc);
    substitute.resultContent = substitute.getIntent().getExtras() == null ? substitute.resultContent : substitute.getIntent().getExtras().getString("key_result_content", substitute.resultContent);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString("scene_form", substitute.mFromWhere);
    substitute.resultFinishCurrentPage = substitute.getIntent().getBooleanExtra("resultFinishCurrentPage", substitute.resultFinishCurrentPage);
  }
}
