package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/risk/evaluatingFigure. Nothing calls that endpoint, so no member is read.
 */
public class EvaluatingRiskPictureResponse {
}
